/*
 * PercuSineIns (job 14, with PercuSineInterp) played end to end through a launched MusicShape, and
 * the shape's repeats and finish as the instruments rely on them.
 */
package talbedor;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jsyn.LineOut;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Test;

public class PercuSineInsTest {

    @Test
    public void playsALaunchedShape() throws Exception {
        startEngine();
        PercuSineIns ins = new PercuSineIns();
        // The instrument's interpreter owns the units this test inspects: the LineOut and both
        // sines.
        PercuSineInterp in = (PercuSineInterp) ins.interpreter;
        ins.open(1.0);
        assertTrue(in.myOut.isRunning() && in.sin1.isRunning() && in.sin2.isRunning());
        assertEquals(44100, in.sin2.getRunTick());
        // The fourth value of each element is the gap before the next one. The first element
        // therefore answers t + 0.1, where the second note starts, and the second answers t + 0.3,
        // when the shape closes.
        MusicShape s = new MusicShape(5);
        s.add(0.5, 0.5, 0, 0.1, 10);
        s.add(0.25, 0.8, 1, 0.2, 4);
        s.setInstrument(ins);
        double t = JMSL.now() + 0.1;
        int end = (int) ((t + 0.1 + 0.2) * 44100), tick = (int) ((t + 0.1) * 44100);
        s.launch(t);
        // waitFor polls until close has stopped the LineOut at the end tick. Only after that are
        // the ports read.
        waitFor(() -> in.myOut.getRunTick() == end && !in.myOut.isRunning());
        assertFalse(in.sin1.isRunning() || in.sin2.isRunning());
        // After the run, the sines hold the second element's values.
        assertEquals(447, in.sin1.frequency.get(), 1e-9);
        assertEquals(1120.5, in.sin2.frequency.get(), 1e-9);
        assertEquals(0.4, in.sin1.amplitude.get(), 1e-9);
        assertEquals(0.2, in.sin2.amplitude.get(), 1e-9);
        assertEquals(tick, in.sin2.frequency.getTick());
        // the 0.2 s note is cut at its end: the last frame queued 8820 ticks after its start
        assertEquals((tick + 8820) + " 4 1;", q(field(in.sin2, "myEnvelopePlayer")));
    }

    @Test
    public void shapeRepeatsAtAnsweredTimesAndFinishCloses() throws Exception {
        startEngine();
        List<Double> times = new Vector<>();
        // The anonymous subclass records the time of every play call, so the scheduling can be
        // checked without sound.
        PercuSineIns ins = new PercuSineIns() {
            public double play(double t, double s, double[] dar) {
                times.add(t);
                return super.play(t, s, dar);
            }
        };
        LineOut out = ((PercuSineInterp) ins.interpreter).myOut;
        MusicShape s = new MusicShape(5);
        s.add(0.5, 0.5, 0, 0.05, 10);
        s.add(0.5, 0.5, 0, 0.1, 10);
        s.setRepeats(2);
        s.setInstrument(ins);
        // With two repeats, the times step by 0.05, 0.1, 0.05. The last element's 0.1 gap sets the
        // end tick.
        double t = JMSL.now(), b = t + 0.05, c = b + 0.1, d = c + 0.05;
        int end = (int) ((d + 0.1) * 44100);
        s.launch(t);
        waitFor(() -> out.getRunTick() == end && !out.isRunning());
        assertEquals(Arrays.asList(t, b, c, d), times);
        times.clear();
        s = new MusicShape(5);
        s.add(0.5, 0.5, 0, 1, 10);
        s.setRepeats(5);
        s.setInstrument(ins);
        s.launch(JMSL.now());
        // A 1 s element repeated five times is stopped by finish right after its first play. The
        // interrupt makes the shape close the instrument at once, so only one play time is
        // recorded.
        waitFor(() -> out.isRunning() && !times.isEmpty());
        s.finish();
        assertFalse(out.isRunning());
        assertEquals(1, times.size());
    }
}
