/* DoubleModMandel (job 15) played as the Mandelbrot program plays it: open, play, close. */
package talsabex;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

public class DoubleModMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        DoubleModMandel ins = new DoubleModMandel();
        DoubleMod c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, ins.out.getRunTick());
        // The element {0.1, 0.2, 0.7, 0.25, 50} gives 300, 600, 0.7, 0.25 * 3000 = 750 and 50 * 3
        // = 150, all set at tick 88200.
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.1, 0.2, 0.7, 0.25, 50}), 1e-12);
        TestSupport.assertSet(88200, new double[] {300, 600, 0.7, 750, 150},
                c.ModFreq1, c.ModFreq2, c.amplitude, c.modAmp1, c.modAmp2);
        // The envelope queues 6 frames at 88200, then an entry with no frames at 99225, which is
        // 11025 ticks (0.25 s) later.
        assertEquals("88200 0 6;99225 6 0;", q(c.envPlay));
        assertEquals(88200, c.getRunTick());
        // Closing at 3.0 s stops the output and the circuit together at tick 132300.
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
