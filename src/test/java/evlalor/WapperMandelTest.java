/*
 * WapperMandel (job 22) played as the Mandelbrot program plays it: open, play, close. Stage 1 at
 * half the stretched duration; the stage 2 call at nine tenths leaves the envelopes as queued.
 */
package evlalor;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

public class WapperMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        WapperMandel ins = new WapperMandel();
        Wapper c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, ins.out.getRunTick());
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.5, 0.25, 0.5, 0.25, 1}), 1e-12);
        TestSupport.assertSet(88200, new double[] {400, 1, 1.5, 1, 0.5, 0.5, 0.5},
                c.frequency, c.amplitude, c.freqMult1, c.freqMult2, c.amp2,
                c.envPlay2.amplitude, c.envPlay3.amplitude);
        assertEquals("88200 0 8;99225 8 0;", q(c.envPlay));
        assertEquals("88200 0 9;99225 9 0;88200 0 9;99225 9 0;", q(c.envPlay2) + q(c.envPlay3));
        assertEquals(88200, c.getRunTick());
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
