package com.dralara.juce.manager.metronome;

import android.util.Log;

import com.dralara.juce.model.ExtensionModel;

import java.util.ArrayList;

/**
 * Plays one WAV tick per beat followed by silence, looping bars until stopped, or ending after one
 * bar in count mode.
 */
public class Metronome {
    private final int tick = 1000;// set the tick ref number.
    public AudioGenerator audioGenerator;// audioGenerator object
    private double bpm;
    private int beat;
    private double beatSound;
    private double sound;
    private volatile boolean play = true;
    private boolean count = false;
    private int startTime = 0;
    private double startBeat;
    private int silence;
    private double offBeat = 0.0;
    private double[] silenceSoundArray;
    private byte[] soundTickArray;
    private double[] soundTockArray;
    ExtensionModel model;

    private ArrayList<byte[]> soundPool = new ArrayList<byte[]>();
    private int currentBeat = 1;

    ArrayList<Integer> soundID = new ArrayList<Integer>();
    ArrayList<String> source;

    public Metronome(ExtensionModel model) {// constructor
        this.model = model;
        // The 8000 rate is only stored; playback runs at 44100 Hz.
        audioGenerator = new AudioGenerator(8000, 256);// AudioGenerator. sets use how sample rate and audio stream to use
        audioGenerator.createPlayer();// create the audioTrack
    }


    /**
     * Files are read in list order and replace the previous map's sounds; play() picks one by
     * beat - currentBeat.
     */
    public void setMetronomeTickMap(ArrayList<String> tickFiles) // one WAV file path per beat
    {
        source = tickFiles;
        soundPool.clear();

        for (int i = 0; i < tickFiles.size(); i++) {
            byte[] tick = audioGenerator.getAudioData(source.get(i));
            soundPool.add(tick);
        }

    }

    public void count(boolean t) {// stop after one bar instead of looping
        count = t;
    }

    public void calcSilence() {
        soundTickArray = new byte[tick];// set the tick array


        // With currentBeat at 1 this takes the last tick in the pool, read when the map was set;
        // only its length is used.
        int i = beat - currentBeat;
        byte[] sound1 = soundPool.get(i);


        // 16-bit stereo uses 4 bytes per frame, so this is the tick length in frames.
        int samplelength = (sound1.length / 4);// will get the length of 1 wav file sound

        // At 120 bpm with a 4000-frame tick: (22050 - 4000) * 2 = 36100 values, two per stereo
        // frame. A tick longer than a beat makes this negative, and the allocation below throws.
        silence = (int) (((60 / bpm) * 44100) - samplelength) * 2;     // silence between ticks at the current tempo
        silenceSoundArray = new double[silence];                                    // creates the silence array

        // startTime is in seconds; startBeat is whole beats elapsed, and offBeat is the position
        // within the bar.
        if (startTime > 0) {
            int samples = startTime * 44100;

            startBeat = samples / (silence / 2 + samplelength);
            offBeat = startBeat % beat;

            Log.d("sb", startBeat + "");
            Log.d("startTime", startTime + "");
            Log.d("startTime", offBeat + "");

        }


        for (int x = 0; x < silence; x++) {                                          //this fill the array with zeros
            silenceSoundArray[x] = 0;
        }

    }

    public void setVolume(double vol) {
        audioGenerator.setVolume(vol);
    }


    public void startTime(int time) {

        startTime = time;
    }

    public void play() {// begin playing metronome


        // A setup failure (a tick longer than a beat, or a tick file that cannot be read) ends
        // play() here, back at beat 1, with nothing written.
        try {
            calcSilence();
        } catch (Exception e) {
            currentBeat = 1;
            return;
        }
        // Each pass writes one beat; a stream-mode write blocks until the data is queued, which
        // paces the loop in real time.
        while (true) {
            startBeat =offBeat;
            if(offBeat >0) {
                currentBeat =(int) Math.floor(offBeat);

                double offset = offBeat % 1.0;

                int offInt = (int)offset * 44100;


                audioGenerator.writeSound(silenceSoundArray,offInt);
                startTime=0;
                offBeat = 0.0;

            }else {

                // Counts down through the pool: with 4 beats, beat 1 plays index 3 and beat 4
                // plays index 0.
                int i = beat - currentBeat;

                audioGenerator.writeSound(soundPool.get(i), 0);         // write the wav file.
                audioGenerator.writeSound(silenceSoundArray, 0);

            }
            currentBeat++;

            if (currentBeat>beat && count==false)
            {
                currentBeat=1;
            }


            // Count mode ends after one bar and reports countInFinished on countInEvent.
            if (currentBeat>beat && count==true) {
                model.context.dispatchStatusEventAsync("countInEvent", "countInFinished");
                break;
            }
            // stop() is seen only here, after the current beat's audio has been written.
            if(!play)
                break;

        }


    }

    public void stop() {// stop metronome
        play = false;
    }

    /**
     * Re-arms the loop from beat 1; every start runs it before play(), so a start after a stop()
     * plays on.
     */
    public void setPlay(){
        play = true;
        currentBeat = 1;
    }

    public void destroy(){
    }

    public double getBpm() {// return bpm
        return bpm;
    }

    public void setBpm(int i) {// set bpm

        bpm = i;
    }

    public int getBeat() {// return beat.
        return beat;
    }

    public void setBeat(int i) {// set beat.
        beat = i;
    }

    public double getBeatSound() {// get the value of the beat sound.
        return beatSound;
    }

    public void setBeatSound(double i) {// set the value of the beat sound.
        beatSound = i;
    }

    public double getSound() {// get the value of the sound.
        return sound;
    }

    public void setSound(double i) {// set the value of the sound.
        sound = i;
    }


}
