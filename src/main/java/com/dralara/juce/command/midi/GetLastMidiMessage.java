/*
 * Gives the ActionScript side one stored MIDI message from the receiver held by the shared device
 * manager, as two comma-separated numbers, or null when getting or formatting the message throws.
 */
package com.dralara.juce.command.midi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.manager.midi.MidiInReceiver;
import com.dralara.juce.model.ExtensionModel;

public class GetLastMidiMessage implements FREFunction {
    ExtensionModel model;

    public GetLastMidiMessage(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        FREObject result = null;
        MidiInReceiver inReceiver;

        try {
            inReceiver = model.midiDeviceManager.midiInReceiver;
            // removeLast takes the entry out of midiData as well as returning it.
            byte[] currentData = inReceiver.midiData.removeLast();

            // Only bytes 1 and 2 are sent, so data {-112, 60, 100} gives "60,100"; bytes are
            // signed, so values above 127 print negative, and an array shorter than three bytes
            // throws and yields null.
            result = FREObject.newObject( currentData[1] + "," + currentData[2] );
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
