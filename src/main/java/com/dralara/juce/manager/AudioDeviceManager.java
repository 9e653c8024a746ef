package com.dralara.juce.manager;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.dralara.juce.model.ExtensionModel;

import org.puredata.android.io.PdAudio;

import java.io.IOException;
import java.util.ArrayList;

public class AudioDeviceManager {

/**
 * Starts true so the first track load starts a batch; play() sets it true again, so the next load
 * after a play drops all threads and releases their players.
 */
private boolean played = true;

// The output device that the device settings read, by its index among the outputs.
private int currentDevice = 0;

// The synth's audio setup, as MidiDeviceManager.initPd starts Pd: 48 kHz, stereo, one 64-frame
// Pd block per buffer.
private int sampleRate = 48000;
private int outChannels = 2;
private int bufferFrames = 64;

public AudioManager audioManager;
public ExtensionModel model;

public AudioDeviceManager(ExtensionModel model) {
    this.model = model;
    audioManager = (AudioManager) model.appContext.getSystemService(Context.AUDIO_SERVICE);
}

public String getAudioDeviceName(int index)
{
    // The device list is queried again on every call, so an index is only meaningful against the
    // list as it stands now.
    AudioDeviceInfo info = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)[index];
    return info.getProductName().toString();
}

public String getDefaultAudioLatency()
{
    return audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
}

public int getMinimumAudioLatency()
{
    return Integer.parseInt(getDefaultAudioLatency());
}

// The frames of Android's minimum buffer for a stereo 16-bit track at the synth's rate.
public int getMaximumAudioLatency()
{
    return AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) / 4;
}

public int getAudioDeviceTypeName(int index)
{
    AudioDeviceInfo[] infos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    AudioDeviceInfo info = infos[index];

    return info.getType();
}

public int getNumAudioDevices()
{
    AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    return devices.length;
}

// There is a type entry for each output device.
public int getNumAudioDevicesTypes()
{
    return getNumAudioDevices();
}

public void setCurrentAudioDevice(int index)
{
    currentDevice = index;
}

private AudioDeviceInfo getCurrentDevice()
{
    return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)[currentDevice];
}

public int getNumSampleRate()
{
    // Reads the current output device, so this throws when it is no longer present.
    return getCurrentDevice().getSampleRates().length;
}

public int getNumAudioOutputChannels()
{
    int channels = 0;
    for (int count : getCurrentDevice().getChannelCounts()) {
        channels = Math.max(channels, count);
    }
    return channels;
}

// The device's name and the channel's number counted from 1, e.g. "USB DAC 2".
public String getAudioOutputChannelName(int index)
{
    return getCurrentDevice().getProductName() + " " + (index + 1);
}

public void setCurrentAudioOutputChannels(int count) throws IOException
{
    outChannels = count;
    restartPdAudio();
}

public void setSampleRate(int rate) throws IOException
{
    sampleRate = rate;
    restartPdAudio();
}

public void setAudioLatency(int frames) throws IOException
{
    bufferFrames = frames;
    restartPdAudio();
}

private void restartPdAudio() throws IOException
{
    PdAudio.initAudio(sampleRate, 0, outChannels, bufferFrames / 64, true);
    PdAudio.startAudio(model.appContext);
}

public int getSampleRate(int index)
{
    int sr = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
    return sr;
}

public ArrayList<PlayThread> threads = new ArrayList<PlayThread>();

/**
 * Each track gets its own player, prepared with its source. A batch's players are released when
 * the next batch starts, and a slot's player when the slot is replaced.
 */
public void setSourceFileForWavTrack(int index, String source)
{
    if (played) {
        for (PlayThread t : threads) {
            t.term();
        }
        threads.clear();
        played = false;
    }

    try {
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(model.appContext), new DefaultTrackSelector(), new DefaultLoadControl());
        PlayThread media = new PlayThread(player);
        media.addTrack(source, model);
        // Replaces an existing slot; otherwise it inserts, which throws when index exceeds the
        // list size, and that error is only printed below.
        if (threads.size() > index) {
            threads.set(index, media).term();
        } else {
            threads.add(index, media);
        }
    }
    catch(Exception ex)
    {
        ex.printStackTrace();
    }
}

    public void setWavVolume(double vol)
    {
        for (PlayThread t : threads) {
            t.setVolume(vol);
        }
    }

public void play() throws InterruptedException
{
    for (PlayThread t : threads) {
        t.start();
    }
    // Marks that the next track load must start over with a fresh player.
    played = true;
}

public void stop() throws InterruptedException
{
    for (PlayThread t : threads) {
        t.term();
    }
}

public void pause() throws InterruptedException
{
}

    public void setWavPosition(int index, double position)
    {
        Log.d("seek" , "yes");
        Log.d("seekTime" , position + "");

        for (PlayThread t : threads) {
            t.seekTo(position);
        }
    }

    public long getWavPosition(int index) throws InterruptedException {
        return threads.get(index).getWavPosition();
    }
}
