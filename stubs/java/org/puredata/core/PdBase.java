// Stand-in for libpd (not served; its native engine can't load on the JVM): opens patches that
// exist and logs each message under the tag PdBase. No sound.
package org.puredata.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class PdBase {
    private static int nextHandle = 1;

    private PdBase() {
    }

    public static synchronized int openPatch(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("no patch at " + path);
        }
        Log.i("PdBase", "openPatch " + path);
        return nextHandle++;
    }

    /**
     * Always 0, even for a receiver that no patch declares; libpd gives a negative error code
     * then.
     */
    public static int sendFloat(String receiver, float value) {
        Log.i("PdBase", "sendFloat " + receiver + " " + value);
        return 0;
    }

    public static int sendNoteOn(int channel, int pitch, int velocity) {
        Log.i("PdBase", "sendNoteOn " + channel + " " + pitch + " " + velocity);
        return 0;
    }
}
