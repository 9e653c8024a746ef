package com.dralara.juce.manager;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.dralara.juce.model.ExtensionModel;

import java.util.ArrayList;

public class AudioDeviceManager {

/**
 * Starts true so the first track load builds a player; play() sets it true again, so the next load
 * after a play drops all threads and the old player.
 */
private Boolean played = true;
private SimpleExoPlayer player;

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

public String GetDefaultAudioLatency()
{
    return "";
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

public int getNumSampleRate()
{
    // Reads only the first output device, so this throws when no output device is present.
    AudioDeviceInfo info = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)[0];
    return info.getSampleRates().length;
}

public int getSampleRate(int index)
{
    int sr = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
    return sr;
}

public ArrayList<PlayThread> threads = new ArrayList<PlayThread>();

/**
 * Every track loaded between two play() calls shares one player, and each load calls prepare on
 * it, so the last source loaded is the one prepared.
 */
public void setSourceFileForWavTrack(int index, String source)
{
    if (played) {
        threads.clear();
        if (player != null) {
            player.stop();
            player.release();
        }

        player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(model.appContext), new DefaultTrackSelector(), new DefaultLoadControl());
        played = false;
    }

    try {
        PlayThread media = new PlayThread(player);
        media.addTrack(source, model);
        // Replaces an existing slot; otherwise it inserts, which throws when index exceeds the
        // list size, and that error is only printed below.
        if (threads.size() > index) {
            threads.set(index, media);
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
