// Test host stand-in for what the Robolectric host lacks: two audio output devices, a MIDI service
// with a keyboard (an input and an output port) and a pad controller (an output port only), and
// the APK's assets (target/app-assets.zip, which the build makes from src/main/assets).
package com.dralara.device;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.nullable;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class Devices {
    /** The MIDI keyboard: what it plays goes to the receiver connected to its output port. */
    public static final class Keyboard {
        private volatile MidiReceiver connected;

        public void press(int note, int velocity) throws IOException {
            send(0x90, note, velocity);
        }

        public void release(int note) throws IOException {
            send(0x80, note, 0);
        }

        private void send(int status, int note, int velocity) throws IOException {
            if (connected != null) {
                byte[] message = {(byte) status, (byte) note, (byte) velocity};
                connected.send(message, 0, message.length);
            }
        }
    }

    private Devices() {
    }

    /** Installs the devices and the assets on the application; call before getFunctions. */
    public static Keyboard install() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setOutputDevices(Arrays.asList(
                output("Speaker", AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, new int[] {48000},
                        AudioFormat.CHANNEL_OUT_STEREO),
                output("USB DAC", AudioDeviceInfo.TYPE_USB_DEVICE, new int[] {44100, 48000, 96000},
                        AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.CHANNEL_OUT_5POINT1)));

        Keyboard keyboard = new Keyboard();
        MidiManager midi = mock(MidiManager.class);
        MidiDeviceInfo keys = midiDevice(midi, keyboard, "Keys", 1);
        MidiDeviceInfo pads = midiDevice(midi, new Keyboard(), "Pads", 0);
        when(midi.getDevices()).thenReturn(new MidiDeviceInfo[] {pads, keys});
        shadowOf(app).setSystemService(Context.MIDI_SERVICE, midi);

        File assets = new File("target/app-assets.zip");
        if (!assets.isFile()) {
            throw new IOException("no " + assets + ": the build makes it in generate-test-resources");
        }
        app.getAssets().addAssetPath(assets.getAbsolutePath());
        return keyboard;
    }

    private static AudioDeviceInfo output(String name, int type, int[] rates, int... channelMasks) {
        AudioDeviceInfo info = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(info, "mPort");
        ReflectionHelpers.setField(port, "mName", name);
        ReflectionHelpers.setField(port, "mRole", 2 /* sink */);
        ReflectionHelpers.setField(port, "mSamplingRates", rates);
        ReflectionHelpers.setField(port, "mChannelMasks", channelMasks);
        ReflectionHelpers.setField(port, "mChannelIndexMasks", new int[0]);
        ReflectionHelpers.setField(port, "mFormats", new int[] {AudioFormat.ENCODING_PCM_16BIT});
        return info;
    }

    private static MidiDeviceInfo midiDevice(MidiManager midi, Keyboard player, String name, int inputPorts)
            throws IOException {
        MidiDeviceInfo info = mock(MidiDeviceInfo.class);
        Bundle properties = new Bundle();
        properties.putString(MidiDeviceInfo.PROPERTY_NAME, name);
        when(info.getProperties()).thenReturn(properties);
        when(info.getInputPortCount()).thenReturn(inputPorts);
        when(info.getOutputPortCount()).thenReturn(1);

        MidiOutputPort port = mock(MidiOutputPort.class);
        // Connect keeps only the latest receiver, and disconnect clears it whatever receiver is
        // passed; Android's MidiOutputPort can feed several receivers and removes only the one
        // given.
        doAnswer(i -> player.connected = i.getArgument(0)).when(port).connect(any(MidiReceiver.class));
        doAnswer(i -> player.connected = null).when(port).disconnect(any(MidiReceiver.class));
        // openInputPort is not stubbed, so this mock gives null for it, even on Keys, which
        // reports an input port.
        MidiDevice device = mock(MidiDevice.class);
        when(device.openOutputPort(0)).thenReturn(port);
        // The listener runs at once, on the calling thread, and the handler is ignored; Android's
        // openDevice answers later, through the handler when one is given.
        doAnswer(i -> {
            ((MidiManager.OnDeviceOpenedListener) i.getArgument(1)).onDeviceOpened(device);
            return null;
        }).when(midi).openDevice(eq(info), any(MidiManager.OnDeviceOpenedListener.class),
                nullable(Handler.class));
        return info;
    }
}
