package com.dralara.juce.manager.metronome;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps one AudioTrack; WAV ticks are read into byte arrays and written to it between runs of
 * silence.
 */
public class AudioGenerator {


    private AudioTrack audioTrack;// audio track
    private int sampleRate;
    public int bufferSize;
    byte[] bytebuffer;
    private float volume;

    /**
     * rate and buff are stored, but the track built in createPlayer always runs at 44100 Hz,
     * stereo, 16-bit, using bufferSize.
     */
    public AudioGenerator(int rate, int buff) {// constructor

        sampleRate = rate;// set rate
        bufferSize = buff;
    }

    public double[] getSineWave(int samples, int sampleRate, double frequencyOfTone) {

        double[] sample = new double[samples];// define sineWave with sample rate.
        for (int i = 0; i < samples; i++) {
            // One cycle lasts sampleRate / frequency samples: at 44100 Hz and 441 Hz that is 100
            // samples.
            sample[i] = Math.sin(2 * Math.PI * i / (sampleRate / frequencyOfTone));
        }
        return sample;
    }

    public void setVolume(double vol)
    {
        Log.i("SETVOL", "volume ::: " + vol);


        audioTrack.setVolume((float) vol);
    }

    /**
     * The array is sized to the whole file including the 44-byte header and is filled by
     * WavDataReader before it is returned; returns null when the file cannot be opened.
     */
    public byte[] getAudioData(String wsource) {
        byte[] buff;

        try {
            Log.d("AudioGenerator", wsource);
            InputStream is = new FileInputStream(wsource);// opening a file using inputstream
            BufferedInputStream bis = new BufferedInputStream(is);
            DataInputStream dis = new DataInputStream(bis);// gets audio data form inputstream
            buff = new byte[dis.available()];// get size of available buffer
            WavDataReader wavDataReader = new WavDataReader(dis, buff);
            wavDataReader.run();// fills the buffer on this thread
            return buff;

        } catch (FileNotFoundException e) {
            Log.d("file note found", "");
            return null;
        } catch (IOException e) {
            return null;
        }

    }


    /**
     * Expects samples in -1..1, two little-endian bytes each: 0.5 becomes 16383, written as 0xFF
     * then 0x3F.
     */
    public byte[] get16BitPcm(double[] samples) {
        byte[] generatedSound = new byte[2 * samples.length];
        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalised.
        int idx = 0;
        for (final double dVal : samples) {
            // scale to maximum amplitude
            final short val = (short) ((dVal * 32767));
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSound[idx++] = (byte) (val & 0x00ff);
            generatedSound[idx++] = (byte) ((val & 0xff00) >>> 8);
        }

        return generatedSound;
    }


    /**
     * The first call finds audioTrack null, and the exception path builds the track; later calls
     * rebuild it only when it is uninitialized.
     */
    public void createPlayer() {

        try {
            if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.release();
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        44100, AudioFormat.CHANNEL_OUT_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                        AudioTrack.MODE_STREAM);

            }
        } catch (Exception e) {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM);

        }

        // A failed play is logged with the track state rather than thrown.
        try {
            audioTrack.play(); // play audio track
        } catch (IllegalStateException e) {
            Log.d("this state", audioTrack.getState() + "");
        }


    }

    public void stop() {
        try {
            audioTrack.stop();
        } catch (IllegalStateException e) {
            Log.d("this state", audioTrack.getState() + "");
        }
    }


    /**
     * At 120 bpm: 0.5 * 44100 = 22050, plus 46 gives 22096. bpmin must be positive.
     */
    public int bpmToSample(int bpmin) {// convert bpm to samples per beat at 44100 Hz, plus a 46 sample offset.
        return (int) ((60.0 / bpmin) * 44100) + 46;
    }


    public void writeSound(byte[] sound, int start) {// write array audio data to audioTrack.
        audioTrack.write(sound, start, sound.length);
    }


    /**
     * Converted to 16-bit PCM first, so the track receives two bytes per input sample.
     */
    public void writeSound(double[] sound, int start) {// write array audio data to audioTrack.

        byte[] generatedSnd = get16BitPcm(sound);
        audioTrack.write(generatedSnd, start, generatedSnd.length);
    }


    public void writeSound(short[] sound, int start) {// write array audio data to audioTrack.
        audioTrack.write(sound, start, sound.length);
    }

    public void destroyAudioTrack() {// stop and release audio track.

        audioTrack.stop();
        audioTrack.release();

    }

    class WavDataReader extends Thread {      // reads WAV data into the buffer

        DataInputStream dis;
        byte[] buff;

        WavDataReader(DataInputStream dis, byte[] buff) {
            this.dis = dis;
            this.buff = buff;
        }

        public void run() {
            int i = 0;
            try {
                dis.skip(44);// skip the WAV header so only audio data is read.
                while (dis.available() > 0) {// read until no audio data is left.

                    buff[i] = dis.readByte();// writebyte

                    i++;
                }
                dis.close();
            } catch (IOException e) {
            }

        }

    }


}
