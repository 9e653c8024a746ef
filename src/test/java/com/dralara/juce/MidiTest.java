/*
 * Checks the extension's MIDI functions, called by name through Air, against the devices that
 * Devices.install registers. It covers how inputs and outputs are listed, which keyboard messages
 * come back from getLastMidiMessage, and which notes reach the synth as lines logged under the
 * PdBase tag. load installs the devices before building Air, and each test gets a fresh pair, so
 * no recording or rendering setting carries over from another test.
 */
package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dralara.device.Devices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MidiTest {
    /**
     * The Keys player: a press goes as note-on bytes to whatever receiver the extension connected
     * to the Keys output port, and is dropped if none is connected.
     */
    private Devices.Keyboard keyboard;
    private Air air;

    @Before
    public void load() throws Exception {
        keyboard = Devices.install();
        air = new Air();
    }

    /**
     * Tests read only the last entries with subList, since the log also holds earlier lines, such
     * as the openPatch written while Air loads.
     */
    private static List<String> pd() {
        return Air.logs("PdBase");
    }

    @Test
    public void listsInputsAndTheDevicesThatTakeMidiIn() throws Exception {
        // Pads and Keys both have an output port, so both count as MIDI inputs, in the order
        // MidiManager lists them (Pads first); only Keys has an input port, so it is the sole MIDI
        // output and index 1 gives null.
        assertEquals(2, air.call("getMidiInDeviceCount").getAsInt());
        assertEquals("Pads", air.text("getMidiInDeviceName", 0));
        assertEquals("Keys", air.text("getMidiInDeviceName", 1));
        assertEquals(1, air.call("getMidiOutDeviceCount").getAsInt());
        assertEquals("Keys", air.text("getMidiOutDeviceName", 0));
        assertNull(air.call("getMidiOutDeviceName", 1));
    }

    @Test
    public void whatTheKeyboardSendsComesBackUntilStopRecordingOrAnotherInput() throws Exception {
        air.call("setCurrentMidiInputDevice", 1);
        keyboard.press(60, 100);
        // The first read gives note and velocity as "60,100"; the second read gives null, so each
        // message is returned once and then cleared.
        assertEquals("60,100", air.text("getLastMidiMessage"));
        assertNull(air.call("getLastMidiMessage"));

        // After stopRecording, a press on the still-selected keyboard is no longer kept.
        air.call("stopRecording");
        keyboard.press(62, 100);
        assertNull(air.call("getLastMidiMessage"));

        // Selecting Keys again and then switching to Pads (index 0) leaves Keys' presses
        // unrecorded, so only the current input is recorded.
        air.call("setCurrentMidiInputDevice", 1);
        air.call("setCurrentMidiInputDevice", 0);
        keyboard.press(64, 100);
        assertNull(air.call("getLastMidiMessage"));
    }

    @Test
    public void notesReachTheSynth() throws Exception {
        air.call("notePressed", 60, 100);
        air.call("noteReleased", 60);
        // A release reaches the synth as a note-on with velocity 0 on channel 0, not as a
        // note-off.
        assertEquals(List.of("sendNoteOn 0 60 100", "sendNoteOn 0 60 0"), pd().subList(pd().size() - 2, pd().size()));
    }

    @Test
    public void renderingMethodOnePlaysTheKeyboardOnTheSynth() throws Exception {
        air.call("setCurrentMidiInputDevice", 1);
        // With rendering method 1, each press and release from the selected input is forwarded to
        // the synth as it arrives.
        air.call("setRenderingMethod", 1);
        keyboard.press(62, 90);
        keyboard.release(62);
        assertEquals(List.of("sendNoteOn 0 62 90", "sendNoteOn 0 62 0"), pd().subList(pd().size() - 2, pd().size()));

        // Method 0 stops the forwarding, but the press is still recorded as the last message.
        air.call("setRenderingMethod", 0);
        keyboard.press(64, 90);
        assertFalse(pd().contains("sendNoteOn 0 64 90"));
        assertEquals("64,90", air.text("getLastMidiMessage"));
    }
}
