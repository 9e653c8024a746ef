/*
 * Plays a note through the MIDI input receiver of the shared device manager, with the note number
 * and velocity taken as integers from the caller's first two arguments and each one logged under
 * the "Note" tag.
 */
package com.dralara.juce.command.midi;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.manager.midi.MidiInReceiver;
import com.dralara.juce.model.ExtensionModel;

public class NotePressed implements FREFunction {
    public ExtensionModel model;

    public NotePressed (ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;
        MidiInReceiver inReceiver;

        try {
            // Each argument is read again for its log line, so a failing read stops the method
            // before playNote is reached.
            int note = passedArgs[0].getAsInt();
            Log.d("Note", ""+passedArgs[0].getAsInt());

            int velocity = passedArgs[1].getAsInt();
            Log.d("Note", ""+passedArgs[1].getAsInt());

            inReceiver = model.midiDeviceManager.midiInReceiver;

                // Reached only after both integers were read; any exception skips it, and the
                // method returns null.
                inReceiver.playNote(note , velocity);

            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
