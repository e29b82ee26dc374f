/*
 * RingModCircuit: its program's slider window, the rate slider reaching both envelope players; the
 * scaling of its random envelopes and what each setStage stage queues.
 */
package elvovik;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import SolreLia.PortFader11;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.SynthEnvelope;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RingModCircuitTest {

    @Test
    public void mainShowsSliderPerPortAndRateReachesBothPlayers() {
        // main opens a window titled "TestFilter_StateVariable" with one slider per port, in the
        // order asserted below.
        RingModCircuit.main(new String[0]);
        Frame f = frame("TestFilter_StateVariable");
        try {
            List<String> names = new ArrayList<>();
            List<PortFader11> s = find(f, PortFader11.class);
            for (PortFader11 p : s) {
                names.add(name(p));
            }
            assertEquals(List.of("resonance", "amplitude", "frequency", "cutoff", "modfreq",
                    "filterWidth", "pan", "rate"), names);
            // The circuit is fetched from the variable that the window's anonymous listener
            // captured as val$test.
            RingModCircuit c = field(f.getWindowListeners()[0], "val$test");
            assertTrue(c.isRunning());
            // The eighth slider drives rate: position 75 of 100 maps to 75 * 2 / 100 = 1.5. The
            // same value must then appear on both envelope players' rate ports.
            move(s.get(7), 75); // 75 * 2 / 100
            assertEquals(1.5, c.rate.get(), 0);
            assertEquals(1.5, ((EnvelopePlayer) field(c, "modAmpEnv")).rate.get(), 0);
            assertEquals(1.5, ((EnvelopePlayer) field(c, "filterEnv")).rate.get(), 0);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void envelopesScaledAndStagesQueueTheirFrames() {
        RingModCircuit c = new RingModCircuit();
        SynthEnvelope amp = field(c, "modAmpEnvData"), flt = field(c, "filterEnvData");
        // Both envelopes are random, but each one's four durations must add up to 0.1 s.
        for (SynthEnvelope e : new SynthEnvelope[] {amp, flt}) {
            double[] d = e.getData();
            assertEquals(0.1, d[0] + d[2] + d[4] + d[6], 1e-12);
        }
        EnvelopePlayer a = field(c, "modAmpEnv"), fe = field(c, "filterEnv");
        // Stage 0 sets the run tick and the lag input's tick to 500. It queues the whole of each
        // envelope: 3 frames for amplitude and 4 for the filter.
        c.setStage(500, 0);
        assertEquals(500, c.getRunTick());
        assertEquals(500, ((LinearLag) field(c, "myLag")).input.getTick());
        assertEquals("500 0 3;", q(a));
        assertEquals("500 0 4;", q(fe));
        assertSame(amp, queued(a).get(0).envelope);
        assertSame(flt, queued(fe).get(0).envelope);
        // Stage 1 queues only the amplitude envelope's last frame at 600, and the filter
        // envelope's queue then reads empty.
        c.setStage(600, 1);
        assertEquals("600 3 1;", q(a));
        assertEquals("", q(fe));
        // Stage 2 leaves the run tick at 600 and the amplitude queue as stage 1 left it.
        c.setStage(700, 2);
        assertEquals(600, c.getRunTick());
        assertEquals("600 3 1;", q(a));
    }
}
