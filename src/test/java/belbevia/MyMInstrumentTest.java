/* MyMInstrument (job 13) played as the Mandelbrot program plays it: open, play, close. */
package belbevia;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import com.softsynth.jsyn.EnvelopePlayer;
import org.junit.Test;

public class MyMInstrumentTest {

    @Test
    public void playsOneNote() throws Exception {
        TestSupport.startEngine();
        MyMInstrument ins = new MyMInstrument();
        MyCircuit c = ins.circuit;
        // The circuit's two private envelope players, read by reflection.
        EnvelopePlayer tri = TestSupport.field(c, "myEnvelopePlayer"), saw = TestSupport.field(c, "myEnvelopePlayer2");
        ins.open(1.0);
        assertTrue(c.isRunning() && ins.myOut.isRunning());
        assertEquals(44100, ins.myOut.getRunTick());
        // 2.0 + 0.25 * 2.0 = 2.5.
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.5, 0.25, 0.35, 0.25, 3}), 1e-12);
        double amp = 0.5 - 0.25 / 30 + 0.1;
        // All five ports are set at the play time, 2.0 * 44100 = 88200; the pan is the sine of the
        // iteration count, 3.
        TestSupport.assertSet(88200, new double[] {6020, 3030, amp, amp, Math.sin(3)},
                c.triFreq, c.sawFreq, c.triAmp, c.sawAmp, c.panValue);
        // Triangle then saw, each holding frames 0 to 2 at the note's tick.
        assertEquals("88200 0 3;88200 0 3;", q(tri) + q(saw));
        ins.close(3.0);
        // After close, each queue holds frames 0 to 2 at 3.0 s, tick 132300.
        assertEquals("132300 0 3;132300 0 3;", q(tri) + q(saw));
        assertFalse(c.isRunning() || ins.myOut.isRunning());
        // Both stop at 3.5 s, half a second after the close time.
        assertEquals(154350, c.getRunTick());
        assertEquals(154350, ins.myOut.getRunTick());
    }
}
