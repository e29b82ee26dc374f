/* iRobotIns (job 19) played as the Mandelbrot program plays it: open, play, close. */
package elnodor;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

public class iRobotInsTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        iRobotIns ins = new iRobotIns();
        Compute c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.unitOut.isRunning());
        assertEquals(44100, ins.unitOut.getRunTick());
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.2, 0.4, 0.7, 0.25, 100}), 1e-12);
        TestSupport.assertSet(88200, new double[] {210, 190, 12.5, 0.7, 205.2},
                c.HighFreq, c.LowFreq, c.rate, c.amplitude, c.CutLimit);
        // Frames 0 and 1 at 2.0 s, then frame 2 at 2.45 s, 0.05 s before the 2.5 s that play
        // returns.
        assertEquals("88200 0 2;108045 2 1;", q(c.envPlay));
        assertTrue(c.isRunning());
        // Its run tick is the note's, 88200, not open's 44100.
        assertEquals(88200, c.getRunTick());
        ins.close(3.0);
        assertFalse(ins.unitOut.isRunning());
        // 3.0 * 44100 = 132300, the close time itself.
        assertEquals(132300, ins.unitOut.getRunTick());
    }
}
