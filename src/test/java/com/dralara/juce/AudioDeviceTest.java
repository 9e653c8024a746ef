/*
 * Drives the audio commands through Air against the outputs Devices.install sets up before each
 * test: a two-channel, one-rate speaker at index 0 and a six-channel, three-rate USB output at
 * index 1. It covers listing, switching the current device, the Pd audio restarts the setters
 * cause and the latency queries.
 */
package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.AudioDeviceInfo;

import com.dralara.device.Devices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioDeviceTest {
    private Air air;

    @Before
    public void load() throws Exception {
        Devices.install();
        air = new Air();
    }

    @Test
    public void namesAndTypesOfTheOutputs() throws Exception {
        assertEquals(2, air.call("getNumAudioDevices").getAsInt());
        assertEquals(2, air.call("getNumAudioDevicesTypes").getAsInt());
        assertEquals("Speaker", air.text("getAudioDeviceName", 0));
        assertEquals("USB DAC", air.text("getAudioDeviceName", 1));
        // The type command answers with Android's AudioDeviceInfo type constant as an int, not as
        // text.
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, air.call("getAudioDeviceTypeName", 0).getAsInt());
        assertEquals(AudioDeviceInfo.TYPE_USB_DEVICE, air.call("getAudioDeviceTypeName", 1).getAsInt());
        // Index 2 is one past the last output, and both lookups answer null there.
        assertNull(air.call("getAudioDeviceName", 2));
        assertNull(air.call("getAudioDeviceTypeName", 2));
        assertEquals(48000, air.call("getSampleRate", 0).getAsInt());
    }

    @Test
    public void theCurrentDeviceAnswersForChannelsAndRates() throws Exception {
        assertEquals(2, air.call("getNumAudioOutputChannels").getAsInt());
        assertEquals("Speaker 2", air.text("getAudioOutputChannelName", 1));
        assertEquals(1, air.call("getNumSampleRates").getAsInt());

        air.call("setCurrentAudioDevice", 1);
        assertEquals(6, air.call("getNumAudioOutputChannels").getAsInt());
        assertEquals("USB DAC 2", air.text("getAudioOutputChannelName", 1));
        assertEquals(3, air.call("getNumSampleRates").getAsInt());

        // Going through the type command with 0 returns to the speaker, the same as
        // setCurrentAudioDevice with 0.
        air.call("setCurrentAudioDeviceType", 0);
        assertEquals(2, air.call("getNumAudioOutputChannels").getAsInt());
    }

    @Test
    public void settingsRestartPdAudio() throws Exception {
        air.call("setSampleRate", 44100);
        air.call("setCurrentAudioOutputChannels", 1);
        air.call("setAudioLatency", 256);
        List<String> calls = Air.logs("PdAudio");
        // The first pair comes from loading. Each setter then adds one init and one start with a
        // single field changed: the rate from 48000 to 44100, the output channels from 2 to 1, and
        // 1 to 4 for latency 256, which is 256 frames over Pd's 64-frame block.
        assertEquals(List.of("initAudio 48000 0 2 1", "startAudio 48000 0 2 1",
                "initAudio 44100 0 2 1", "startAudio 44100 0 2 1",
                "initAudio 44100 0 1 1", "startAudio 44100 0 1 1",
                "initAudio 44100 0 1 4", "startAudio 44100 0 1 4"), calls);
    }

    @Test
    public void latenciesFromTheOutput() throws Exception {
        assertEquals("192", air.text("getDefaultAudioLatency"));
        assertEquals(192, air.call("getMinimumAudioLatency").getAsInt());
        // Robolectric's minimum buffer is 1024 bytes: 256 stereo 16-bit frames.
        assertEquals(256, air.call("getMaximumAudioLatency").getAsInt());
    }
}
