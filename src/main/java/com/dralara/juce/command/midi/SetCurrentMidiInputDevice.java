/*
 * Chooses the MIDI input by index through the MIDI manager; stopRecording is the call that ends
 * the recording this starts.
 */
package com.dralara.juce.command.midi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

/**
 * Opens the MIDI device indexed by the first argument and records what it sends.
 */
public class SetCurrentMidiInputDevice implements FREFunction {
    public ExtensionModel model;

    public SetCurrentMidiInputDevice(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        FREObject result = null;

        try {
            model.midiDeviceManager.setCurrentMidiInputDevice(passedArgs[0].getAsInt());

            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null means the argument read or the manager call threw; otherwise the setter completed
        // and a non-null object comes back.
        return result;
    }
}
