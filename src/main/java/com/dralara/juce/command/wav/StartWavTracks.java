/*
 * Starts playback on the audio device manager held by the shared ExtensionModel and ignores any
 * arguments from the caller.
 */
package com.dralara.juce.command.wav;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class StartWavTracks implements FREFunction {

    public ExtensionModel model;

    public StartWavTracks(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject  result = null;

        try {
            model.audioDeviceManager.play();

            // A non-null result tells the caller that play() returned without throwing; null means
            // it threw and the trace was printed.
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
