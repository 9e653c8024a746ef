/*
 * Exercises the metronome and the count-in through Air. Ticks are told apart by a sample value
 * written into each tick file and read back from every AudioTrack write, and a polling helper
 * waits on those writes or on the count-in log.
 */
package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREObject;
import com.dralara.device.Devices;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Metronome and count-in, seen through what they write to the AudioTrack. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Air air;
    // The last sample byte of each write: a tick's sample byte (a tick's array ends in 44 zero
    // bytes, room for the header that is skipped), or 0 for silence and for a tick not yet read.
    private final List<Byte> writes = new CopyOnWriteArrayList<>();

    @Before
    public void load() throws Exception {
        Devices.install();
        air = new Air();
        // The listener is added after Air loads, and writes is a copy-on-write list because writes
        // arrive on another thread while the test reads them.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> writes.add(data[data.length - 45]));
    }

    @After
    public void dispose() {
        // Disposing after each test stops what it started before the next test loads a new Air.
        air.context.dispose();
    }

    // One tick file per sample value, each 10000 frames, shorter than a beat at 120 bpm.
    private String[] tickMap(int... samples) throws Exception {
        String[] map = new String[samples.length];
        for (int i = 0; i < samples.length; i++) {
            map[i] = tick(samples[i], 10000);
        }
        return map;
    }

    private String tick(int sample, int frames) throws Exception {
        // Multiplying by 0x101 repeats the byte in both halves of the 16-bit sample, so 0x11 gives
        // 0x1111 and whichever byte lands last reads 0x11.
        return Air.writeWav(folder.newFile(), frames, (short) (sample * 0x101)).getPath();
    }

    private List<Byte> ticks() {
        return writes.stream().filter(b -> b != 0).collect(Collectors.toList());
    }

    private long count(int sample) {
        // The cast matters for values above 0x7F, which a byte stores as negative.
        return writes.stream().filter(b -> b == (byte) sample).count();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 200 tries, about two seconds, and then asserts, so a
        // condition never met fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean countInFinished(int times) {
        // Counts exact matches, so the check is for this many finished events, not at least this
        // many.
        return Collections.frequency(Air.logs("FREContext"), "countInEvent countInFinished") == times;
    }

    @Test
    public void ticksAndSilenceUntilStoppedAndAgainAfterAStart() throws Exception {
        // Starting with no tick map yet is expected to return null.
        assertNull(air.call("startMetronome", 120, 0));
        air.call("setMetronomeTickMap", (Object) tickMap(0x11, 0x11, 0x11, 0x11));
        air.call("startMetronome", 120, 0);
        // More than four tick writes and more than four silent ones, so both the ticks and the
        // gaps between them are written.
        waitFor(() -> count(0x11) > 4 && count(0) > 4);
        air.call("stopMetronome");
        // 50 ms for a write already under way, then the count must not move over the next 50 ms.
        Thread.sleep(50);
        int stopped = writes.size();
        Thread.sleep(50);
        assertEquals(stopped, writes.size());

        // Clearing first means the wait below sees only ticks played after the restart.
        writes.clear();
        air.call("startMetronome", 120, 0);
        waitFor(() -> count(0x11) > 1);
    }

    @Test
    public void aNewTickMapReplacesTheSound() throws Exception {
        air.call("setMetronomeTickMap", (Object) tickMap(0x11));
        air.call("setMetronomeTickMap", (Object) tickMap(0x22));
        air.call("startMetronome", 120, 0);
        waitFor(() -> count(0x22) > 1);
        // No write from the first map appears, not even before the second map arrived.
        assertEquals(0, count(0x11));
    }

    @Test
    public void aStartTimeSkipsTheBeatsThatHavePassed() throws Exception {
        air.call("setMetronomeTickMap", (Object) tickMap(1, 2, 3, 4));
        // At 120 bpm a beat is 0.5 s, so start time 1 passes beats one and two and the bar begins
        // with the third tick: 3, 4, then 1, 2.
        air.call("startMetronome", 120, 1); // two beats have passed
        waitFor(() -> ticks().size() >= 4);
        assertEquals(List.of((byte) 3, (byte) 4, (byte) 1, (byte) 2), ticks().subList(0, 4));
    }

    @Test
    public void aTickLongerThanABeatPlaysNothing() throws Exception {
        // 30000 frames exceed the 22050 frames of a half-second beat at 44.1 kHz, unlike the
        // 10000-frame ticks.
        air.call("setMetronomeTickMap", (Object) new String[] {tick(0x11, 30000)});
        air.call("startMetronome", 120, 0);
        Thread.sleep(100);
        // Not even silence is written, so the whole write list stays empty.
        assertEquals(List.of(), writes);
    }

    @Test
    public void theCountInPlaysOneBarInOrderAndSaysSoEachTime() throws Exception {
        // Converted once, so both maps receive the same FREObject array.
        FREObject map = Air.value(tickMap(1, 2, 3));
        air.call("setMetronomeTickMap", map);
        air.call("setCountInMap", map);
        air.call("startCountIn", 120);
        waitFor(() -> countInFinished(1));
        // Three ticks and then the finished event: the count-in plays one pass of its map and
        // stops by itself.
        assertEquals(List.of((byte) 1, (byte) 2, (byte) 3), ticks());

        air.call("stopCountIn");
        // stopCountIn comes between the runs, and the second start replays the bar from the first
        // tick and logs a second finished event.
        air.call("startCountIn", 120);
        waitFor(() -> countInFinished(2));
        assertEquals(List.of((byte) 1, (byte) 2, (byte) 3, (byte) 1, (byte) 2, (byte) 3), ticks());
    }
}
