/*
 * FilteredFM's program: the "test FilteredFM" window's six sliders, each on its own port and range.
 */
package alnevio;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import SolreLia.PortFader11;
import java.awt.Frame;
import java.util.List;
import org.junit.Test;

public class FilteredFMTest {

    @Test
    public void mainShowsSixSlidersEachSettingItsPort() {
        FilteredFM.main(new String[0]);
        Frame f = frame("test FilteredFM");
        try {
            // The sliders come back in layout order; names are the label text and ports the
            // aliases, which differ from them.
            List<PortFader11> s = find(f, PortFader11.class);
            String[] names = {"freq1", "freq2", "modamp", "caramp", "cutoff", "resonance"};
            String[] ports = {"Mod Frequency", "Carrier Frequency", "Mod Amplitude",
                "Carrier Amplitude", "Cutoff Frequency", "Filter Resonance"};
            // The value each port reads at slider position 40; the values differ because each
            // slider covers its own range.
            double[] at40 = {120, 448, 200, 0.4, 600, 0.4};
            assertEquals(6, s.size());
            for (int i = 0; i < 6; i++) {
                assertEquals(names[i], name(s.get(i)));
                assertEquals(ports[i], port(s.get(i)).getAlias());
                move(s.get(i), 40);
                assertEquals(at40[i], port(s.get(i)).get(), 1e-9);
            }
        } finally {
            // Disposed in finally so that a failed assertion does not leave the window open for
            // later tests.
            f.dispose();
        }
    }
}
