/*
 * Runs a fixed script of calls in order, since later calls depend on state that earlier ones set.
 * Audio device 1 is selected before its channel names and latency are read, and the Keys input is
 * selected before the keyboard plays, so that getLastMidiMessage has a note to return. The test
 * asserts nothing, so it passes whatever the results are.
 */
package com.dralara.juce;

import com.dralara.device.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: does AIR's part under Robolectric, on the stand-in devices, and prints each
 * call with its result; status events print as they come. Run with
 * mvn -q test -Dtest=PlaygroundHost (plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaygroundHost {
    private Air air;

    @Test
    public void run() throws Exception {
        Devices.Keyboard keyboard = Devices.install();
        air = new Air();

        show("getNumAudioDevices");
        show("getAudioDeviceName", 0);
        show("getAudioDeviceName", 1);
        show("setCurrentAudioDevice", 1);
        show("getNumAudioOutputChannels");
        show("getAudioOutputChannelName", 0);
        show("getDefaultAudioLatency");
        show("getMidiInDeviceCount");
        show("getMidiInDeviceName", 1);
        show("setCurrentMidiInputDevice", 1);
        keyboard.press(64, 90);
        show("getLastMidiMessage");
        show("notePressed", 60, 100);
        show("noteReleased", 60);
        show("setPianoVolume", 0.8);
        // The context and the extension are disposed at the end, after the last call through air.
        air.context.dispose();
        air.extension.dispose();
    }

    /**
     * Builds the call as it would read in code: show("notePressed", 60, 100) prints
     * notePressed(60, 100) -> followed by air.text's answer for the same call.
     */
    private void show(String name, Object... args) throws Exception {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? ", " : "").append(args[i]);
        }
        System.out.println(call + ") -> " + air.text(name, args));
    }
}
