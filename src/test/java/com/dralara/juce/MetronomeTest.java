package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralara.device.Devices;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Metronome and count-in, seen through what they write to the AudioTrack. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Air air;
    // The first byte of each write: a tick file's sample byte, or 0 for silence.
    private final List<Byte> writes = new CopyOnWriteArrayList<>();

    @Before
    public void load() throws Exception {
        Devices.install();
        air = new Air();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> writes.add(data[0]));
    }

    @After
    public void dispose() {
        air.context.dispose();
    }

    private String[] tickMap(String name, int sample, int beats) throws Exception {
        String[] map = new String[beats];
        for (int i = 0; i < beats; i++) {
            map[i] = Air.writeWav(folder.newFile(name + i + ".wav"), 400, (short) (sample * 0x101)).getPath();
        }
        Thread.sleep(50); // the ticks are read into memory in the background
        return map;
    }

    private long count(int sample) {
        return writes.stream().filter(b -> b == (byte) sample).count();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean countInFinished(int times) {
        return ShadowLog.getLogsForTag("FREContext").stream()
                .filter(l -> l.msg.equals("countInEvent countInFinished")).count() == times;
    }

    @Test
    public void ticksAndSilenceUntilStoppedAndAgainAfterAStart() throws Exception {
        assertNull(air.call("startMetronome", 120, 0));
        air.call("setMetronomeTickMap", (Object) tickMap("tick", 0x11, 4));
        air.call("startMetronome", 120, 0);
        waitFor(() -> count(0x11) > 4 && count(0) > 4);
        air.call("stopMetronome");
        Thread.sleep(50);
        int stopped = writes.size();
        Thread.sleep(50);
        assertEquals(stopped, writes.size());

        writes.clear();
        air.call("startMetronome", 120, 0);
        waitFor(() -> count(0x11) > 1);
    }

    @Test
    public void aNewTickMapReplacesTheSound() throws Exception {
        air.call("setMetronomeTickMap", (Object) tickMap("first", 0x11, 1));
        air.call("setMetronomeTickMap", (Object) tickMap("second", 0x22, 1));
        air.call("startMetronome", 120, 0);
        waitFor(() -> count(0x22) > 1);
        assertEquals(0, count(0x11));
    }

    @Test
    public void theCountInPlaysOneBarAndSaysSoEachTime() throws Exception {
        air.call("setCountInMap", (Object) tickMap("tick", 0x11, 3));
        air.call("startCountIn", 120);
        waitFor(() -> countInFinished(1));
        assertEquals(3, count(0x11));

        air.call("stopCountIn");
        air.call("startCountIn", 120);
        waitFor(() -> countInFinished(2));
        assertEquals(6, count(0x11));
    }
}
