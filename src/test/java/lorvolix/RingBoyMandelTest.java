/* RingBoyMandel (job 20) played as the Mandelbrot program plays it: open, play, close. */
package lorvolix;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import com.softsynth.jsyn.SynthVariable;
import org.junit.Test;

public class RingBoyMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        RingBoyMandel ins = new RingBoyMandel();
        RingBoy c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, c.getRunTick());
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.3, 0.6, 0.4, 0.25, 12.5}), 1e-12);
        double[] want = {300, 600, 0.7, 0.625, 1};
        SynthVariable[] ports = {c.freqA, c.freqB, c.ampA, c.ampB, c.pan};
        for (int i = 0; i < 5; i++) {
            assertEquals(want[i], ports[i].get(), 1e-9);
            assertEquals(88200, ports[i].getTick());
        }
        assertEquals("108045 5 1;108045 5 1;", q(c.envPlay1) + q(c.envPlay2));
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
