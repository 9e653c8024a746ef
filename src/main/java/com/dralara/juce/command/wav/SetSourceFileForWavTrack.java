/*
 * Assigns a source file path to a track in the shared audio device manager, taking the track
 * number as an int from the first argument and the path as a string from the second.
 */
package com.dralara.juce.command.wav;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class SetSourceFileForWavTrack implements FREFunction {
    public ExtensionModel model;

    public SetSourceFileForWavTrack (ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        try {
            model.audioDeviceManager.setSourceFileForWavTrack(passedArgs[0].getAsInt(), passedArgs[1].getAsString());

        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Null is returned both on success and after a printed exception, so the caller cannot
        // tell the two apart.
        return null;
    }

}
