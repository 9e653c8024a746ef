/*
 * Gives ActionScript the MIDI manager's input-device count as an FREObject.
 */
package com.dralara.juce.command.midi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

/**
 * Returns the number of MIDI devices.
 */
public class GetMidiInDeviceCount implements FREFunction {
    public ExtensionModel model;

    public GetMidiInDeviceCount(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        // Stays null unless newObject succeeds, so a printed exception becomes a null result,
        // while a count of zero still returns a non-null object.
        FREObject result = null;

        try {
            result = FREObject.newObject(model.midiDeviceManager.getMidiInDeviceCount());
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
