/*
 * Sets a volume on the shared audio device manager from the caller's second argument; the first
 * argument is not read, and setWavVolume gets no track number.
 */
package com.dralara.juce.command.wav;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class SetWavVolume implements FREFunction {
    public ExtensionModel model;

    public SetWavVolume (ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;

        try {
            // Index 1 is used here and in the setter, so the caller must pass at least two
            // arguments; otherwise the access throws and null is returned.
            Log.d("volume", "" + passedArgs[1].getAsDouble());

            model.audioDeviceManager.setWavVolume( passedArgs[1].getAsDouble() );
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
