/*
 * Checks the WAV tracks through Air, using two silent files that a new TemporaryFolder holds for
 * each test. As the positions asserted below show, the short file lasts 100 ms (4410 frames at
 * 44100) and the long one 3 s. Positions are read through getWavPosition, and volumes are read
 * from the setVolume lines that each player logs under the SimpleExoPlayer tag.
 */
package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralara.device.Devices;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WavTrackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Air air;
    private String shortWav;
    private String longWav;

    @Before
    public void load() throws Exception {
        Devices.install();
        air = new Air();
        shortWav = Air.writeWav(folder.newFile("short.wav"), 4410, (short) 0).getPath();
        longWav = Air.writeWav(folder.newFile("long.wav"), 44100 * 3, (short) 0).getPath();
    }

    /**
     * getWavPosition answers in milliseconds, whereas setWavPosition takes seconds: 1.5 comes back
     * as 1500.
     */
    private double position(int track) throws Exception {
        return air.call("getWavPosition", track).getAsDouble();
    }

    /**
     * True if any player logged setVolume with this volume for this file.
     */
    private static boolean volumeSet(double volume, String wav) {
        return Air.logs("SimpleExoPlayer").contains("setVolume " + volume + " " + wav);
    }

    @Test
    public void eachTrackPlaysItsOwnFileUntilStopped() throws Exception {
        air.call("setSourceFileForWavTrack", 0, shortWav);
        air.call("setSourceFileForWavTrack", 1, longWav);
        // Track 2 points at a file that does not exist; it stays at position 0 instead of failing
        // startWavTracks.
        air.call("setSourceFileForWavTrack", 2, new File(folder.getRoot(), "missing.wav").getPath());
        // Track 0 is given here, but 0.5 is then found logged for both files, so the volume
        // reaches every track.
        air.call("setWavVolume", 0, 0.5);
        air.call("startWavTracks");
        // After 300 ms, the short track has ended and is held at its 100 ms length, while the long
        // one has passed 250 ms but not its 3 s end.
        Thread.sleep(300);

        assertEquals(100, position(0), 0);
        assertTrue(position(1) >= 250 && position(1) < 3000);
        assertEquals(0, position(2), 0);
        for (String wav : new String[] {shortWav, longWav}) {
            assertTrue(volumeSet(0.5, wav));
        }
        // A change made while playing is logged for the long track, which is still playing.
        air.call("setWavVolume", 0, 0.25);
        assertTrue(volumeSet(0.25, longWav));

        // After stop, the position holds: it reads the same 50 ms later.
        air.call("stopWavTracks");
        double stoppedAt = position(1);
        Thread.sleep(50);
        assertEquals(stoppedAt, position(1), 0);
    }

    @Test
    public void setWavPositionMovesEveryTrack() throws Exception {
        air.call("setSourceFileForWavTrack", 0, longWav);
        air.call("setSourceFileForWavTrack", 1, longWav);
        // Seeking with track 0 moves both tracks to 1.5 s.
        air.call("setWavPosition", 0, 1.5);
        assertEquals(1500, position(0), 0);
        assertEquals(1500, position(1), 0);
    }
}
