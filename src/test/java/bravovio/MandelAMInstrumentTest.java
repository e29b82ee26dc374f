/* MandelAMInstrument (job 9) played as the Mandelbrot program plays it, and the 0.01 floor on a zero distance. */
package bravovio;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import SolreLia.TestSupport;
import com.softsynth.jsyn.EnvelopePlayer;
import org.junit.Test;

public class MandelAMInstrumentTest {

    @Test
    public void playsOneNote() {
        TestSupport.startEngine();
        MandelAMInstrument ins = new MandelAMInstrument();
        MandelAM c = ins.circuit;
        ins.open(1.0);
        assertTrue(ins.out.isRunning());
        assertEquals(44100, ins.out.getRunTick());
        // 2.0 + 0.25 * 2.0 = 2.5.
        assertEquals(2.5, ins.play(2.0, 2.0, new double[] {0.2, 0.6, 0.75, 0.25, 500}), 1e-12);
        TestSupport.assertSet(88200, new double[] {0.4, 200, 300, 0.25, 0.125, 0.5},
                c.amplitude, c.frequency, c.mod_frequency1, c.mod_depth1, c.mod_depth2, c.panning);
        // Frames 0 to 2 at the note, then frame 3 at 2.5 s, the time that play returns.
        assertEquals("88200 0 3;110250 3 1;", q(c.envPlay));
        // The second envelope does the same with frames 0 to 4, then 5 to 7.
        assertEquals("88200 0 5;110250 5 3;", q(c.envPlay2));
        ins.close(5.0);
        assertFalse(ins.out.isRunning() || c.isRunning());
        // Both stop at 7.0 s, two seconds after the close time.
        assertEquals(308700, ins.out.getRunTick());
        assertEquals(308700, c.getRunTick());
    }

    @Test
    public void zeroDistanceFloor() {
        TestSupport.startEngine();
        double[] dar = {0.5, 0.5, 0.5, 0, 100};
        MandelAMInstrument am = new MandelAMInstrument();
        // Zero distance counts as 0.01, giving 2.0 + 0.01 * 2.0; the release frame moves to 2.02
        // s, tick 89082.
        assertEquals(2.02, am.play(2.0, 2.0, dar), 1e-12);
        assertEquals("88200 0 3;89082 3 1;", q(am.circuit.envPlay));
        elnodor.iRobotIns robot = new elnodor.iRobotIns();
        // With stretch 1.0 the same point gives 2.01 on iRobotIns, and 1.01 on PercuSineIns below.
        assertEquals(2.01, robot.play(2.0, 1.0, dar), 1e-12);
        EnvelopePlayer p = TestSupport.field(TestSupport.field(robot, "circuit"), "envPlay");
        assertEquals("88200 0 2;88596 2 1;", q(p));
        assertEquals(1.01, new talbedor.PercuSineIns().play(1.0, 1.0, dar), 1e-12);
    }
}
