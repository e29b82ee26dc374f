/* LangFractalSynthMandel (job 16) played as the Mandelbrot program plays it: open, play, close. */
package pelraLio;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import org.junit.Test;

public class LangFractalSynthMandelTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        LangFractalSynthMandel ins = new LangFractalSynthMandel();
        LangFractalSynth c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning() && c.isRunning());
        assertEquals(44100, ins.out.getRunTick());
        // Playing at 2.0 s with stretch 2.0 answers 2.5. The seven ports below, and mult2's
        // inputB, take their values at tick 88200.
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.5, 0.3, 0.25, 0.25, 200}), 1e-12);
        TestSupport.assertSet(88200, new double[] {0.45, 30, 9000, 0.775, 0.125, 0.175, 0.2},
                c.amp_az, c.freq_bz, c.cutOff_mag, c.rate, c.delay, c.delay2, c.feedback);
        assertEquals(0.2, c.mult2.inputB.get(), 1e-9);
        assertEquals(88200, c.reson.getTick());
        // Only a range is checked for reson, not an exact value, while its tick must still be the
        // note's start.
        assertTrue(c.reson.get() >= 55 && c.reson.get() < 65);
        // A single last frame (frame 4) is queued at 108045, which is 0.45 s after the 88200
        // start.
        assertEquals("108045 4 1;", q(c.envPlay));
        assertEquals(88200, c.getRunTick());
        // Closing at 3.0 s stops both the output and the circuit, with run tick 132300.
        ins.close(3.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        assertEquals(132300, ins.out.getRunTick());
        assertEquals(132300, c.getRunTick());
    }
}
