/*
 * Stops a note on the MIDI input receiver held by the shared device manager, using the caller's
 * first argument as the note number; no other argument is read.
 */
package com.dralara.juce.command.midi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.manager.midi.MidiInReceiver;
import com.dralara.juce.model.ExtensionModel;

public class NoteReleased implements FREFunction {
    public ExtensionModel model;

    public NoteReleased (ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;

        try {
            int note = passedArgs[0].getAsInt();
            MidiInReceiver inReceiver = model.midiDeviceManager.midiInReceiver;

            // The receiver is looked up afresh on each call, so this acts on whatever receiver the
            // device manager holds at that moment.
            inReceiver.stopNote(note);

            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Null here means that reading the argument or the stop call threw.
        return result;
    }

}
