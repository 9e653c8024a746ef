/*
 * Drives a looping metronome. setTickMap calls init, which creates the Metronome once, turns off
 * its one-bar count mode and loads one sound per beat. startMetronome then sets tempo, volume and
 * a start offset and runs Metronome.play on a fresh thread until stopMetronome clears its play
 * flag.
 */
package com.dralara.juce.manager;

import android.media.MediaPlayer;

import com.dralara.juce.manager.metronome.Metronome;
import com.dralara.juce.model.ExtensionModel;

import java.util.ArrayList;

public class MetronomeManager {

public ExtensionModel model;

public String[] source = new String[10];

public ArrayList<MediaPlayer> sounds = new ArrayList<MediaPlayer>();
public ArrayList<Thread> threads = new ArrayList<Thread>();

private float vol = 1.0f;

public int beat;

private Metronome metronome;
private PlayThread metroTask;

public MetronomeManager(ExtensionModel model) {
    this.model = model;
}

public void init() {
    if (metronome == null) {
        metronome = new Metronome(model);
    }

    metronome.count(false);
    metronome.setPlay();
}

public void startMetronome(int bpmin, int startTime) {
    metroTask = new PlayThread();
    metronome.setBpm((short) bpmin);
    metronome.setVolume(vol);
    // Seconds into the bar sequence; Metronome multiplies it by 44100 to find the beat to begin
    // from, and 0 skips that offset.
    metronome.startTime(startTime);
    metronome.setPlay();
    metroTask.start();
}

public void stopMetronome() {
    if (metronome != null)
        metronome.stop();
}

/**
 * Stored only; the metronome receives it at the next startMetronome.
 */
public void setMetronomeVolume(double vol) {
    this.vol = (float) vol;
}

public void setTickMap(ArrayList<String> tick) // one WAV file path per beat
{
    init();

    metronome.setMetronomeTickMap(tick);
    beat = tick.size();

    metronome.setBeat(beat);

}

class PlayThread extends Thread {
    PlayThread() {}

    public void run() {
        metronome.play();
    }
}

}
