// Stand-in for libpd for Android (not served; its native engine can't load on the JVM): keeps
// the audio setup and logs each call under the tag PdAudio. No sound.
package org.puredata.android.io;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class PdAudio {
    private static String setup;

    /**
     * Ignores restart and opens no audio; only the setup text is kept for startAudio and the log.
     */
    public static synchronized void initAudio(int sampleRate, int inChannels, int outChannels,
            int ticksPerBuffer, boolean restart) throws IOException {
        setup = sampleRate + " " + inChannels + " " + outChannels + " " + ticksPerBuffer;
        Log.i("PdAudio", "initAudio " + setup);
    }

    public static synchronized void startAudio(Context context) {
        if (setup == null) {
            throw new IllegalStateException("audio not initialized");
        }
        Log.i("PdAudio", "startAudio " + setup);
    }

    public static synchronized void release() {
        setup = null;
        Log.i("PdAudio", "release");
    }
}
