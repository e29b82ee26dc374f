/*
 * ExpSineCircuit and ExpSquareCircuit: noteOn, noteOff, setPan; the sine's envelope falling from
 * 1.0 to 0.0 as steep as its constructor asks.
 */
package elvovik;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SynthNote;
import org.junit.Test;

public class ExpCircuitTest {

    /** After noteOn(100, 440, 0.5): checks it, then noteOff(200) and setPan(300, -0.5). */
    private void check(SynthNote n, EnvelopePlayer e, LinearLag lag, PanUnit pan, Runnable off) {
        assertTrue(n.isRunning());
        assertEquals(100, n.getRunTick());
        assertEquals(1.0, lag.input.get(), 0);
        assertEquals(440, n.frequency.get(), 0);
        assertEquals(0.5, e.amplitude.get(), 0);
        // noteOn queues frames 0 to 14 at its tick; noteOff queues only frame 13, at 200.
        assertEquals("100 0 15;", q(e));
        off.run();
        assertEquals(0.0, lag.input.get(), 0);
        assertEquals(200, lag.input.getTick());
        assertEquals("200 13 1;", q(e));
        ((Pannable) n).setPan(300, -0.5);
        assertEquals(-0.5, pan.pan.get(), 0);
        assertEquals(300, pan.pan.getTick());
    }

    @Test
    public void noteOnNoteOffAndPan() {
        // 32 is the steepness that the decay test reads back.
        ExpSineCircuit s = new ExpSineCircuit(32);
        s.noteOn(100, 440, 0.5);
        check(s, s.myEnv, s.myLag, s.myPanner, () -> s.noteOff(200));
        ExpSquareCircuit q = new ExpSquareCircuit();
        q.noteOn(100, 440, 0.5);
        check(q, q.myEnv, q.myLag, q.myPanner, () -> q.noteOff(200));
    }

    @Test
    public void envelopeDecaysWithSteepness() {
        double[] d = new ExpSineCircuit(32).myEnvData.getData();
        // 30 values, two per frame for the 15 frames that noteOn queues; d[1] and d[29] are the
        // first and last levels.
        assertEquals(30, d.length);
        assertEquals(1.0, d[1], 1e-12);
        assertEquals(0.0, d[29], 1e-12);
        // second level at 1/14 of the way: (e^(-k/14) - e^-k) / (1 - e^-k)
        assertEquals(0.1017014, d[3], 1e-6);
        // Steepness 4 falls more gently: (e^(-4/14) - e^-4) / (1 - e^-4) is about 0.747, against
        // 0.102 for 32.
        assertEquals(0.7468405, new ExpSineCircuit(4).myEnvData.getData()[3], 1e-6);
    }
}
