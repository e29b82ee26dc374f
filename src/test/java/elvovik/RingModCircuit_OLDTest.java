/*
 * RingModCircuit_OLD's program: the "Ring Mod test" window with sliders, one per settable port,
 * each setting its port.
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
            assertNotNull(r.modAmpEnvData);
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
