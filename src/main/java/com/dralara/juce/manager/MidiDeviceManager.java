/*
 * Lists Android MIDI devices, routes the chosen input device into midiInReceiver, and starts the
 * Pd synth. The constructor initializes Pd audio at 48 kHz stereo, unpacks and opens the patch,
 * then starts audio. setCurrentMidiInputDevice closes any earlier connection through
 * stopRecording, then opens the new device asynchronously, so the port fields stay null until the
 * open callback runs.
 */
package com.dralara.juce.manager;

import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;

import com.dralara.juce.manager.midi.MidiInReceiver;
import com.dralara.juce.manager.synth.AndroidGlue;
import com.dralara.juce.model.ExtensionModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.puredata.android.io.PdAudio;
import org.puredata.core.PdBase;
import org.puredata.core.utils.IoUtils;

public class MidiDeviceManager {
    public MidiManager midiManager;
    public ExtensionModel model;
    public MidiDeviceInfo currentMidiInDevice;
    public MidiOutputPort currentMidiInOutputPort;
    public MidiDevice currentMidiInOpenedDevice;
    public MidiInReceiver midiInReceiver;

    public static AndroidGlue androidGlue_ = null;

    public MidiDeviceManager(ExtensionModel model) {
        this.model = model;
        midiManager = (MidiManager) model.appContext.getSystemService(Context.MIDI_SERVICE);
        midiInReceiver = new MidiInReceiver(model);

        // initPd must come first, because startAudio plays through the audio setup that initAudio
        // creates.
        initPd();
        PdAudio.startAudio(model.appContext);
    }

    public int getMidiInDeviceCount() {
        // Counts every device, including ones with no output port, so input indices match
        // getMidiInDeviceName and setCurrentMidiInputDevice, which index the same full array.
        MidiDeviceInfo[] devices = midiManager.getDevices();
        return devices.length;
    }

    public String getMidiInDeviceName(int index) {
        MidiDeviceInfo info = midiManager.getDevices()[index];
        return info.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME);
    }

    // The devices that take MIDI in, in getDevices() order.
    private ArrayList<MidiDeviceInfo> getMidiOutDevices() {
        ArrayList<MidiDeviceInfo> outs = new ArrayList<MidiDeviceInfo>();
        for (MidiDeviceInfo info : midiManager.getDevices()) {
            if (info.getInputPortCount() > 0) {
                outs.add(info);
            }
        }
        return outs;
    }

    public int getMidiOutDeviceCount() {
        // Indices here count only devices with an input port, so output index 0 may be a different
        // device from input index 0.
        return getMidiOutDevices().size();
    }

    public String getMidiOutDeviceName(int index) {
        MidiDeviceInfo info = getMidiOutDevices().get(index);
        return info.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME);
    }

    /**
     * Ends the previous device's recording first. Opening is asynchronous: the port is set only
     * when the listener fires, and a null handler runs that callback on the main thread.
     */
    public void setCurrentMidiInputDevice(int index) throws IOException {
        stopRecording();
        // An index outside the current device list throws ArrayIndexOutOfBoundsException after the
        // old device is already closed.
        MidiDeviceInfo info = midiManager.getDevices()[index];

        midiManager.openDevice(info,
                new MidiManager.OnDeviceOpenedListener() {
                    @Override
                    public void onDeviceOpened(MidiDevice device) {
                        // The listener gets null when the open fails, leaving both fields null.
                        if (device != null) {
                            currentMidiInOpenedDevice = device;
                            // Port 0 is the device's first output port, the side that sends MIDI
                            // to the app; only that port is heard.
                            currentMidiInOutputPort = device.openOutputPort(0);
                            currentMidiInOutputPort.connect(midiInReceiver);
                        }
                    }
                },
                null);
    }

    /**
     * Ends what setCurrentMidiInputDevice began: nothing reaches midiInReceiver after this.
     */
    public void stopRecording() throws IOException {
        if (currentMidiInOutputPort != null) {
            currentMidiInOutputPort.disconnect(midiInReceiver);
            currentMidiInOutputPort.close();
            currentMidiInOutputPort = null;
        }
        if (currentMidiInOpenedDevice != null) {
            currentMidiInOpenedDevice.close();
            currentMidiInOpenedDevice = null;
        }
    }

    protected void onSynthDisconnected() {
    }

    protected void onSynthConnected() {
    }

    private void initPd() {
        try {
            int sampleRate = 48000;
            int inChannels = 0;
            int outChannels = 2;
            // One tick is one 64-frame Pd block per buffer, the same as AudioDeviceManager's
            // default of 64 frames.
            int ticks = 1;
            PdAudio.initAudio(sampleRate, inChannels, outChannels, ticks, true);

            File dir = model.appContext.getFilesDir();
            File patchFile = new File(dir, "sample-example.pd");
            // The zip is unpacked into the app's files directory, overwriting earlier copies, and
            // must hold sample-example.pd for openPatch to find it.
            IoUtils.extractZipResource(model.appContext.getAssets().open("assets/patch.zip"), dir, true);
            InputStream in = model.appContext.getAssets().open("assets/patch.zip");
            in.close();
            PdBase.openPatch(patchFile.getAbsolutePath());
        } catch (IOException e) {
        }
    }
}
