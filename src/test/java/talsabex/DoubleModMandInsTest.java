/*
 * DoubleModMandIns in a Frame as its main runs it: Random Values fills the fields, Play plays them
 * as one note on DoubleModMandel; Play before start does nothing.
 */
package talsabex;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.EnvelopePort.Entry;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import org.junit.Test;

public class DoubleModMandInsTest {

    /**
     * Builds an action event whose source is the given button, because actionPerformed picks its
     * action from the event's source.
     */
    private static void press(DoubleModMandIns a, Object button) {
        a.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void randomValuesThenPlayOneNote() {
        // Reseeds the shared generator from the time, so the fields differ from run to run and
        // only ranges can be asserted.
        JMSLRandom.randomize();
        DoubleModMandIns a = new DoubleModMandIns();
        Frame f = new Frame("MandelInstrument tester");
        f.add(a, BorderLayout.CENTER);
        // The applet is set up in the same order as main sets it up: init, then start, then shown
        // in a frame.
        a.init();
        a.start();
        f.setSize(400, 200);
        f.setVisible(true);
        try {
            // Random Values fills the four fields with numbers in [0, 1) and the iteration field
            // with a whole number in [0, 1000).
            press(a, a.randomButton);
            TextField[] t = {a.azField, a.bzField, a.magField, a.distField};
            double[] v = new double[4];
            for (int i = 0; i < 4; i++) {
                v[i] = Double.parseDouble(t[i].getText());
                assertTrue(v[i] >= 0 && v[i] < 1);
            }
            int it = Integer.parseInt(a.iterField.getText());
            assertTrue(it >= 0 && it < 1000);
            // Play turns the fields into one note. The two modulator frequencies are 3000 times
            // the first two fields and the amplitude is the third field. modAmp1 is 3000 times the
            // fourth field and modAmp2 is 3 times the iteration count, each with a floor of 0.5;
            // for example, a count of 0 gives 0.5.
            press(a, a.playButton);
            DoubleModMandel m = (DoubleModMandel) a.myMandelInstrument;
            DoubleMod c = m.circuit;
            assertTrue(m.out.isRunning() && c.isRunning());
            assertEquals(v[0] * 3000, c.ModFreq1.get(), 1e-9);
            assertEquals(v[1] * 3000, c.ModFreq2.get(), 1e-9);
            assertEquals(v[2], c.amplitude.get(), 0);
            assertEquals(Math.max(0.5, v[3] * 3000), c.modAmp1.get(), 1e-9);
            assertEquals(Math.max(0.5, it * 3), c.modAmp2.get(), 1e-9);
            // The first queued entry shares the ports' tick and covers 6 frames.
            Entry on = queued(c.envPlay).get(0);
            assertEquals(c.ModFreq1.getTick(), on.tick);
            assertEquals(6, on.numFrames);
        } finally {
            f.dispose();
        }
    }

    @Test
    public void playBeforeStartDoesNothing() {
        DoubleModMandIns a = new DoubleModMandIns();
        a.init();
        // Without start, Play creates no instrument, and the field stays null.
        press(a, a.playButton);
        assertNull(a.myMandelInstrument);
    }
}
