/*
 * Returns the playback position that the shared audio device manager reports for the track
 * numbered by the caller's first argument, wrapped as an FREObject, or null when reading the
 * argument or the lookup throws.
 */
package com.dralara.juce.command.wav;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class GetWavPosition implements FREFunction {

    public ExtensionModel model;

    public GetWavPosition(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;

        try {
            // The type of the returned object follows whichever newObject overload matches the
            // return type of getWavPosition.
            result = FREObject.newObject( model.audioDeviceManager.getWavPosition( passedArgs[0].getAsInt() ) );

        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }
}
