/*
 * Writes the first argument straight into the receiver's public renderingMethod field, with no
 * range check, so it takes effect on the next message that receiver gets.
 */
package com.dralara.juce.command.midi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

/**
 * Sets how notes from the MIDI input device are rendered: 0 keeps them for getLastMidiMessage,
 * 1 also plays them.
 */
public class SetRenderingMethod implements FREFunction {
    public ExtensionModel model;

    public SetRenderingMethod(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        FREObject result = null;

        try {
            // MidiInReceiver plays notes only when the value equals 1, so 2 or -1 act like 0 and
            // only queue the messages.
            model.midiDeviceManager.midiInReceiver.renderingMethod = passedArgs[0].getAsInt();

            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
