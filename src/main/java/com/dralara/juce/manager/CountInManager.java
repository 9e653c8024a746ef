/*
 * Plays a one-bar count-in through a Metronome. setTickMap must run first, because its init
 * creates the metronome, sets it to stop after one bar and loads one sound per beat. startCountIn
 * then sets tempo and volume and runs Metronome.play on a new thread, which dispatches
 * countInFinished when the bar ends.
 */
package com.dralara.juce.manager;

import com.dralara.juce.manager.metronome.Metronome;
import com.dralara.juce.model.ExtensionModel;

import java.util.ArrayList;

public class CountInManager {

public ExtensionModel model;

private Metronome metronome;
private PlayThread countInTask;

public int bpm;
public int beat;
public Metronome m;

public ArrayList<Thread> threads = new ArrayList<Thread>();

private float vol = 1.0f;

public CountInManager(ExtensionModel model) {
    this.model = model;
}

public void init() {
    if (metronome == null) {
        metronome = new Metronome(model);
    }

    metronome.setPlay();
    metronome.count(true);
}

public void startCountIn(int bpmin) {
    countInTask = new PlayThread();
    metronome.setBpm((short) bpmin);
    metronome.setVolume(vol);

    bpm = bpmin;

    metronome.setPlay();
    countInTask.start();
}

public void stopCountIn() {
    if (metronome == null)
        return;
    metronome.stop();
    metronome.destroy();
}

public void setTickMap(ArrayList<String> tick) {
    init();

    metronome.setMetronomeTickMap(tick);
    beat = tick.size();

    metronome.setBeat(beat);

}

/**
 * Stored only; the metronome receives it at the next startCountIn.
 */
public void setCountInVolume(double vol) {
    this.vol = (float) vol;
}

class PlayThread extends Thread {
    PlayThread() {
    }

    public void run() {
        metronome.play();
    }
}

}
