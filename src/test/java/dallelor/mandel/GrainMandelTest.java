/*
 * GrainMandel (job 18) played as the Mandelbrot program plays it: open, play, close; each grain
 * pans to a noise sample latched by its own trigger.
 */
package dallelor.mandel;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

public class GrainMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        GrainMandel ins = new GrainMandel();
        GrainInstrument c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, ins.out.getRunTick());
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.2, 0.5, 0.5, 0.25, 80}), 1e-12);
        TestSupport.assertSet(88200, new double[] {400, 0.2, 70, 0.15, 40, 55},
                c.frequency, c.amplitude, c.freqoffset, c.ampoffset, c.gdur, c.gdens);
        assertEquals("88200 0 2;108045 2 0;", q(c.envPlay));
        assertEquals(88200, c.getRunTick());
        // each grain's trigger latches a noise sample as its pan position
        assertSame(c.grain2.triggerOutput, TestSupport.source(c.latch2.gate));
        assertSame(c.wtNoise3.output, TestSupport.source(c.latch4.input));
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
