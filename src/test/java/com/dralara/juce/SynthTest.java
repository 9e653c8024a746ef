/*
 * Checks the synth side of the extension: loading Air unpacks the patch into the app's files
 * directory and opens it through PdBase. Each volume, brightness and reverb setter sends its value
 * as a float to the patch receiver paired with it, and an argument that is not a number sends
 * nothing. Results are read from the lines logged under the PdBase tag.
 */
package com.dralara.juce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralara.device.Devices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SynthTest {
    private Air air;

    @Before
    public void load() throws Exception {
        Devices.install();
        air = new Air();
    }

    private static List<String> pd() {
        return Air.logs("PdBase");
    }

    @Test
    public void thePatchIsUnpackedAndOpened() {
        File patch = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sample-example.pd");
        assertTrue(patch.isFile());
        // The log holds exactly this one line after load, so the patch is opened once, before any
        // function is called.
        assertEquals(List.of("openPatch " + patch.getAbsolutePath()), pd());
    }

    @Test
    public void eachSetterSendsToItsReceiver() throws Exception {
        // Each pair is a function name and the patch receiver that its value goes to.
        String[][] setters = {
            {"setPianoVolume", "vol"}, {"setBrightness", "brightness"}, {"setReverbDamping", "damping"},
            {"setReverbDryLevel", "drylevel"}, {"setReverbRoomSize", "roomsize"},
            {"setReverbWetLevel", "wetlevel"}, {"setReverbWidth", "width"},
        };
        for (String[] setter : setters) {
            air.call(setter[0], 0.25);
            // The setter name is the assertion message, so a failure names the setter that sent to
            // the wrong receiver.
            assertEquals(setter[0], "sendFloat " + setter[1] + " 0.25", pd().get(pd().size() - 1));
        }
    }

    @Test
    public void aValueThatIsNoNumberSendsNothing() throws Exception {
        int sent = pd().size();
        // A string where a number is expected yields null instead of throwing; comparing log sizes
        // before and after shows no float was sent.
        assertNull(air.call("setReverbWidth", "wide"));
        assertEquals(sent, pd().size());
    }
}
