/*
 * JWRMandelInst: its program starts the engine and its clock and plays one note; open, play
 * (ports set from the point at the note's tick, next time answered) and close on the engine's
 * clock.
 */
package alnevio;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicClock;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthInput;
import org.junit.Test;

public class JWRMandelInstTest {

    @Test
    public void playSetsPortsFromPoint() {
        Synth.stopEngine();
        JMSL.clock = new MusicClock();
        JWRMandelInst.main(new String[0]);
        assertTrue(Synth.isRunning());
        assertTrue(JMSL.clock instanceof SynthClock);
        startEngine();
        JWRMandelInst j = new JWRMandelInst();
        double t = JMSL.now() + 1;
        int tick = (int) (t * 44100);
        j.open(t);
        assertTrue(j.osc.isRunning() && j.myOut.isRunning());
        assertEquals(t + 0.25, j.play(t, 1.0, new double[] {0.1, 0.2, 0.3, 0.25, 0.7}), 1e-12);
        FilteredFM o = j.osc;
        SynthInput[] p = {o.freq1, o.freq2, o.cutoff, o.caramplitude, o.modamplitude, o.resonance};
        double[] v = {180, 280, 380, 0.15, 40, 0.7};
        for (int i = 0; i < 6; i++) {
            assertEquals(v[i], p[i].get(), 1e-9);
            assertEquals(tick, p[i].getTick());
        }
        j.close(t + 0.25);
        assertFalse(j.osc.isRunning() || j.myOut.isRunning());
    }
}
