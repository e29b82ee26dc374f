/*
 * TestMandelInstrument in its AppletFrame: Enter stores one field, PLAY plays the five fields as
 * one note on PercuSineIns, STOP finishes that shape; UsageDisplay11's Usage button shows the
 * engine's usage in whole percent; STOP before any PLAY does nothing.
 */
package SolreLia;

import static org.junit.Assert.*;

import com.softsynth.jsyn.AppletFrame;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthNote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.After;
import org.junit.Test;

public class TestMandelInstrumentTest {

    AppletFrame frame;

    /** The applet in its window, as main shows it. */
    TestMandelInstrument open() {
        TestMandelInstrument applet = new TestMandelInstrument();
        frame = new AppletFrame("Test Your Mandel Instrument", applet);
        frame.setSize(300, 200);
        frame.setVisible(true);
        frame.test();
        return applet;
    }

    static void press(ActionListener l, Object source) {
        l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
    }

    @After
    public void dispose() {
        frame.dispose();
    }

    @Test
    public void playsTheFieldsOnPercuSineAndStops() throws Exception {
        TestMandelInstrument a = open();
        String[] v = {"0.5", "0.8", "0.9", "1.0", "13"};
        for (int i = 0; i < 5; i++) {
            a.fields[i].setText(v[i]);
        }
        press(a, a.fields[4]);
        assertEquals(13, a.dar[4], 0);
        assertEquals(0, a.dar[3], 0);

        press(a, a.playButton);
        Object interp = TestSupport.field(a.ins, "interpreter");
        SynthNote sin1 = TestSupport.field(interp, "sin1");
        SynthNote sin2 = TestSupport.field(interp, "sin2");
        LineOut out = TestSupport.field(interp, "myOut");
        TestSupport.waitFor(() -> sin2.amplitude.get() != 0);
        assertTrue(out.isRunning());
        // base 297 + 0.5 * 600; factor 1 + 13 % 9 = 5: 597 * 5 / 2 + (8 - 5)
        assertEquals(597, sin1.frequency.get(), 1e-9);
        assertEquals(1495.5, sin2.frequency.get(), 1e-9);
        assertEquals(0.4, sin1.amplitude.get(), 1e-9);
        assertEquals(0.7 - 0.45, sin2.amplitude.get(), 1e-9);

        // the one-second note is cut short
        press(a, a.stopButton);
        assertFalse(out.isRunning());
        assertFalse(sin1.isRunning());
    }

    @Test
    public void usageButtonShowsWholePercent() {
        TestMandelInstrument a = open();
        UsageDisplay11 u = TestSupport.find(a, UsageDisplay11.class).get(0);
        // the first reading primes the load measure; keep the process busy before the second
        press(u, u.updateButton);
        for (long end = System.nanoTime() + 100_000_000L; System.nanoTime() < end; ) {
            Thread.onSpinWait();
        }
        press(u, u.updateButton);
        String shown = u.usageLabel.getText();
        assertTrue(shown, shown.matches("\\d+%"));
        int n = Integer.parseInt(shown.substring(0, shown.length() - 1));
        assertTrue(shown, n <= 100 * Runtime.getRuntime().availableProcessors());
    }

    @Test
    public void stopBeforePlayDoesNothing() {
        TestMandelInstrument a = open();
        press(a, a.stopButton);
        assertNull(a.musicShape);
    }
}
