/* RingBoyMandel (job 20) played as the Mandelbrot program plays it: open, play, close. */
package lorvolix;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

/**
 * Times in seconds map to ticks at 44100 per second: open at 1.0 gives 44100, play at 2.0 gives
 * 88200, close at 3.0 gives 132300.
 */
public class RingBoyMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        RingBoyMandel ins = new RingBoyMandel();
        RingBoy c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, c.getRunTick());
        // Playing at 2.0 s with stretch 2.0 answers 2.5 s. All five ports are set at tick 88200.
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.3, 0.6, 0.4, 0.25, 12.5}), 1e-12);
        TestSupport.assertSet(88200, new double[] {300, 600, 0.7, 0.625, 1},
                c.freqA, c.freqB, c.ampA, c.ampB, c.pan);
        // Each of the two envelopes gets only its last frame (frame 5, one frame) at 108045. That
        // is 19845 ticks, or 0.45 s, after the note starts.
        assertEquals("108045 5 1;108045 5 1;", q(c.envPlay1) + q(c.envPlay2));
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
