/*
 * SawSquareMultAdd's window (a slider per input port, each setting its port), PortFader11 (a
 * slider sets one port and shows its value) and PortFader11's rules: the truncating conversions
 * between slider position and value, and the label of at most four decimals.
 */
package SolreLia;

import static org.junit.Assert.*;

import com.softsynth.jsyn.SynthInput;

import java.awt.Frame;
import java.util.List;

import org.junit.Test;

public class PortFader11Test {

    @Test
    public void sawSquareMultAddWindowHasASliderPerPort() {
        SawSquareMultAdd.main(new String[0]);
        Frame f = TestSupport.frame("Test sound");
        List<PortFader11> faders = TestSupport.find(f, PortFader11.class);
        String[] names = {"addvalue", "sqrfreq", "sqramp", "sawfreq", "sawamp"};
        assertEquals(5, faders.size());
        for (int i = 0; i < 5; i++) {
            PortFader11 p = faders.get(i);
            assertEquals(names[i], TestSupport.name(p));
            assertEquals(names[i], TestSupport.port(p).getAlias());
            // position 40 of 100 on 0..1 or on 0..1000
            TestSupport.move(p, 40);
            assertEquals(i % 2 == 1 ? 400 : 0.4, TestSupport.port(p).get(), 1e-9);
        }
        f.dispose();
    }

    @Test
    public void sliderSetsItsPortAndShowsTheValue() {
        SynthInput in = new SynthInput("depth");
        PortFader11 p = new PortFader11(in, 0.3, 0.0, 1.0);
        assertEquals("depth", TestSupport.name(p));
        assertEquals(0.3, in.get(), 0);
        assertEquals("0.3", TestSupport.shown(p));
        TestSupport.move(p, 70);
        assertEquals(0.7, in.get(), 0);
        assertEquals("0.7", TestSupport.shown(p));
    }

    @Test
    public void conversionsTruncateAndLabelKeepsFourDecimals() {
        SynthInput in = new SynthInput("w");
        PortFader11 p = new PortFader11(in, "w", 1234.56789, 0, 2000, 100);
        assertEquals(1234.56789, in.get(), 0);
        assertEquals("1234.5678", TestSupport.shown(p));
        // 61.73 truncates to 61, which reads back as 1220
        assertEquals(61, p.fader.getValue());
        TestSupport.move(p, 61);
        assertEquals(1220.0, in.get(), 0);
        assertEquals("1220.0", TestSupport.shown(p));

        PortFader11 q = new PortFader11(new SynthInput("pan"), "pan", -0.5, -1, 1, 100);
        assertEquals(25, q.fader.getValue());
        assertEquals(0.5, q.faderToDouble(75), 1e-12);
        assertEquals(99, q.doubleToFader(0.999));
        assertEquals(0, q.doubleToFader(-1.01));
    }
}
