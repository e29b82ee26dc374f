/*
 * RingModSynthNote's program: ten notes one second apart, the last with modulation frequency 180,
 * each starting the inner circuit's stage 0; then noteOff closing the lag and clearing.
 */
package elvovik;

import static SolreLia.TestSupport.*;
import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import com.softsynth.jsyn.Synth;
import java.awt.Frame;
import org.junit.Test;

public class RingModSynthNoteTest {

    @Test
    public void mainPlaysTenNotesAndNoteOffSilences() {
        RingModSynthNote.main(new String[0]);
        int now = Synth.getTickCount();
        Frame f = frame("Ring Mod SynthNote test");
        try {
            RingModSynthNote r = field(f.getWindowListeners()[0], "val$ring");
            int t = r.frequency.getTick(); // tenth note: ten seconds of ticks after the start
            assertTrue(t >= 441000 && t <= now + 441000);
            assertEquals(180, r.frequency.get(), 0);
            assertEquals(0.5, r.amplitude.get(), 0);
            assertEquals(0.5, r.modAmpEnv.amplitude.get(), 0);
            assertEquals(1.0, r.myLag.input.get(), 0);
            assertEquals(t + " 0 4;", q(r.modAmpEnv));
            assertEquals(t, r.myRingModCircuit.getRunTick());
            assertEquals(t + " 0 3;", q(field(r.myRingModCircuit, "modAmpEnv")));
            r.noteOff(t + 10);
            assertEquals(0.0, r.myLag.input.get(), 0);
            assertEquals(t + 10, r.myLag.input.getTick());
            assertEquals("", q(r.modAmpEnv));
        } finally {
            f.dispose();
        }
    }
}
