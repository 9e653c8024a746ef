// Test host stand-in: the output's native sample rate and frames per buffer, which the Robolectric
// host answers with 0, so AudioManager.getProperty gives null for both. Registered for every test
// in robolectric.properties.
package com.dralara.device;

import android.media.AudioSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;

@Implements(AudioSystem.class)
public class ShadowAudioSystemWithOutput extends ShadowAudioSystem {
    /**
     * Both values are fixed for every output, so the USB DAC reports 48000 here too, though it
     * lists other rates.
     */
    public static final int SAMPLE_RATE = 48000;
    public static final int FRAMES_PER_BUFFER = 192;

    @Implementation
    protected static int getPrimaryOutputSamplingRate() {
        return SAMPLE_RATE;
    }

    @Implementation
    protected static int getPrimaryOutputFrameCount() {
        return FRAMES_PER_BUFFER;
    }
}
