/*
 * Moves the playback position of one track in the shared audio device manager, taking the track
 * number as an int from the first argument and the position as a double from the second.
 */
package com.dralara.juce.command.wav;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class SetWavPosition implements FREFunction {

    public ExtensionModel model;

    public SetWavPosition(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;

        try {
            model.audioDeviceManager.setWavPosition( passedArgs[0].getAsInt(), passedArgs[1].getAsDouble() );

            // The fixed string marks success; an exception leaves result null.
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }
}
