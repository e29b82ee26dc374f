/* MyBrassMandel (job 17) played as the Mandelbrot program plays it: open, play, close. */
package tordania;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

public class MyBrassMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        MyBrassMandel ins = new MyBrassMandel();
        MyBrass c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, ins.out.getRunTick());
        // The same 300 reaches frequency, mult1's inputB and add1's inputA. The other values land
        // on the remaining ports, all at tick 88200.
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.3, 0.6, 0.25, 0.25, 250}), 1e-12);
        TestSupport.assertSet(88200, new double[] {300, 300, 300, 0.6, 2.6, 2.5, -0.5},
                c.frequency, c.mult1.inputB, c.add1.inputA, c.amplitude, c.fmfcRatio, c.iMax, c.pan);
        // Both envelopes queue only their last frame (frame 4) at 108045, which is 0.45 s into the
        // note.
        assertEquals("108045 4 1;108045 4 1;", q(c.envPlay1) + q(c.envPlay2));
        assertEquals(88200, c.getRunTick());
        // Closing at 3.0 s stops both units, and each has run tick 132300.
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
