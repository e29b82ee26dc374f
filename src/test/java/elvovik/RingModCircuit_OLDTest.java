/*
 * RingModCircuit_OLD's program: the "Ring Mod test" window with sliders, one per settable port,
 * each setting its port; the circuit filters its ring-modulated sine, under envelopes of main's
 * length.
 */
package elvovik;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import SolreLia.PortFader11;
import com.softsynth.jsyn.SynthVariable;
import java.awt.Frame;
import java.util.List;
import org.junit.Test;

public class RingModCircuit_OLDTest {

    @Test
    public void mainShowsSliderPerSettablePort() {
        RingModCircuit_OLD.main(new String[0]);
        Frame f = null;
        for (Frame w : Frame.getFrames()) {
            if (w.isVisible() && w.getTitle().equals("Ring Mod test")
                    && !find(w, PortFader11.class).isEmpty()) {
                f = w;
            }
        }
        try {
            RingModCircuit_OLD r = field(f.getWindowListeners()[0], "val$ring");
            assertTrue(r.isRunning());
            // main's 2.0 s envelopes, scaled from the one ADSR maker
            double[] adsr = {0.1, 0.9, 0.1, 0.5, 1.0, 0.5, 0.8, 0.0};
            assertArrayEquals(adsr, r.modAmpEnvData.getData(), 1e-12);
            assertArrayEquals(adsr, r.filterEnvData.getData(), 1e-12);
            // the envelope's levels reach the filter cutoff scaled to Hz
            assertEquals(1000, r.filterEnv.amplitude.get(), 0);
            // the ring-modulated sine is what the filter passes to the output
            assertSame(r.carOsc.output, source(r.filter.input));
            List<PortFader11> s = find(f, PortFader11.class);
            String[] names = {"Mod Frequency", "amplitude", "frequency", "Filter Cutoff Freq",
                "resonance", "Pan"};
            SynthVariable[] ports = {r.modFreq, r.amplitude, r.frequency, r.cutoff, r.resonance, r.pan};
            double[] at25 = {250, 0.25, 765, 250, 0.25, -0.5};
            assertEquals(6, s.size());
            for (int i = 0; i < 6; i++) {
                assertEquals(names[i], name(s.get(i)));
                move(s.get(i), 25);
                assertEquals(at25[i], ports[i].get(), 1e-9);
            }
        } finally {
            f.dispose();
        }
    }
}
