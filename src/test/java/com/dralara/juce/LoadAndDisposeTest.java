/*
 * Checks loading and disposal: the function map must name exactly the listed commands, and
 * disposing the context must stop the metronome and WAV playback and release Pd audio, even right
 * after loading.
 */
package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREFunction;
import com.dralara.device.Devices;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class LoadAndDisposeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every name ActionScript may call; theMapHoldsEveryCommand requires the map to hold these and
     * nothing more, so a command added to the extension must be added here too.
     */
    private static final String[] COMMANDS = {
        "getMidiInDeviceCount", "getMidiInDeviceName", "setCurrentMidiInputDevice",
        "getLastMidiMessage", "stopRecording", "getMidiOutDeviceCount", "getMidiOutDeviceName",
        "notePressed", "noteReleased", "setRenderingMethod",
        "getNumAudioDevices", "getAudioDeviceName", "getNumAudioDevicesTypes",
        "getAudioDeviceTypeName", "setCurrentAudioDevice", "setCurrentAudioDeviceType",
        "getNumAudioOutputChannels", "getAudioOutputChannelName", "setCurrentAudioOutputChannels",
        "getNumSampleRates", "getSampleRate", "setSampleRate",
        "getDefaultAudioLatency", "getMinimumAudioLatency", "getMaximumAudioLatency", "setAudioLatency",
        "setPianoVolume", "setBrightness", "setReverbDamping", "setReverbDryLevel",
        "setReverbRoomSize", "setReverbWetLevel", "setReverbWidth",
        "setSourceFileForWavTrack", "startWavTracks", "stopWavTracks", "setWavPosition",
        "getWavPosition", "setWavVolume",
        "setMetronomeTickMap", "startMetronome", "stopMetronome", "setMetronomeVolume",
        "setCountInMap", "startCountIn", "stopCountIn", "setCountInVolume",
    };

    @Test
    public void theMapHoldsEveryCommand() throws Exception {
        Devices.install();
        Air air = new Air();
        // A second createContext must hand back the same context rather than build a new one.
        assertSame(air.context, air.extension.createContext("other"));
        for (String name : COMMANDS) {
            // instanceof also fails for a missing entry, with the name as the failure message.
            assertTrue(name, air.functions.get(name) instanceof FREFunction);
        }
        assertEquals(COMMANDS.length, air.functions.size());
        air.context.dispose();
    }

    @Test
    public void disposeStopsTheMetronomeAndTheTracks() throws Exception {
        Devices.install();
        Air air = new Air();
        // A 400-frame tick and a three-second silent track at 44.1 kHz, long enough to still be
        // playing when dispose runs.
        String tick = Air.writeWav(folder.newFile("tick.wav"), 400, (short) 0x1111).getPath();
        String track = Air.writeWav(folder.newFile("track.wav"), 44100 * 3, (short) 0).getPath();
        AtomicLong written = new AtomicLong();
        ShadowAudioTrack.addAudioDataListener((t, data, format) -> written.addAndGet(data.length));

        // The cast keeps the String[] as one argument; without it, varargs would spread its
        // elements as separate arguments.
        air.call("setMetronomeTickMap", (Object) new String[] {tick});
        air.call("startMetronome", 120, 0);
        air.call("setSourceFileForWavTrack", 0, track);
        air.call("startWavTracks");
        // Lets the metronome and the track start writing before dispose.
        Thread.sleep(100);
        air.context.dispose();

        double position = air.call("getWavPosition", 0).getAsDouble();
        // Waits out any write already in progress, then samples the byte count and checks that it
        // holds still over the next 100 ms.
        Thread.sleep(50);
        long bytes = written.get();
        Thread.sleep(100);
        // Both being positive shows playback ran before dispose, so the equalities that follow
        // mean it stopped rather than never started.
        assertTrue(position > 0 && bytes > 0);
        assertEquals(bytes, written.get());
        assertEquals(position, air.call("getWavPosition", 0).getAsDouble(), 0);
        assertTrue(Air.logs("PdAudio").contains("release"));
    }

    @Test
    public void disposeRightAfterGetFunctions() throws Exception {
        Devices.install();
        // Disposing before anything has started must not throw.
        new Air().context.dispose();
    }
}
