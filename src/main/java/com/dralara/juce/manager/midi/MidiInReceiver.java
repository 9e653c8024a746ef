/*
 * Each send is copied and queued before any rendering, so getLastMidiMessage sees a note even when
 * playing is switched off or the Pd call throws.
 */
package com.dralara.juce.manager.midi;

import android.media.midi.MidiReceiver;

import com.dralara.juce.model.ExtensionModel;

import org.puredata.core.PdBase;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Receives what the current MIDI input device sends. Each message is kept in midiData, newest
 * last, for getLastMidiMessage; with rendering method 1 its notes are also played on the Pd synth.
 */
public class MidiInReceiver extends MidiReceiver {
    public ExtensionModel model;

    // Filled on the MIDI thread and emptied from the newest end on the caller's thread.
    public ConcurrentLinkedDeque<byte[]> midiData = new ConcurrentLinkedDeque<byte[]>();

    // 0 keeps the notes only for getLastMidiMessage; 1 also plays note-on and note-off.
    public int renderingMethod = 0;

    public MidiInReceiver(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public void onSend(byte[] msg, int offset, int count, long timestamp) {
        // Copies just offset up to offset + count, so the queued array holds this send alone and
        // does not share msg.
        byte[] message = Arrays.copyOfRange(msg, offset, offset + count);
        midiData.add(message);

        if (renderingMethod == 1) {
            // Clears the channel nibble, so 0x93 becomes 0x90 and plays on Pd channel 0 whatever
            // channel it came in on; a note send must carry the key byte after the status, and for
            // a note-on the velocity byte as well, since both are read by index.
            int status = message[0] & 0xF0;
            if (status == 0x90) {
                playNote(message[1], message[2]);
            } else if (status == 0x80) {
                stopNote(message[1]);
            }
        }
    }

    /** Velocity 0 ends the note. */
    public void playNote(int note, int velocity) {
        PdBase.sendNoteOn(0, note, velocity);
    }

    public void stopNote(int note) {
        PdBase.sendNoteOn(0, note, 0);
    }
}
