/*
 * FMSynthNote: noteOn sets carrier, modulator (freq / ratio) and depth (modfreq x index) and
 * queues both envelopes; noteOff queues their last frames; setModFreq and setModIndex.
 */
package elvovik;

import static SolreLia.TestSupport.q;
import static org.junit.Assert.*;

import andrewgram.FMCircuit;
import org.junit.Test;

/**
 * Each check reads the queue with q, which prints an entry as "tick firstFrame numFrames;". The
 * carrier envelope below has 3 frames (6 values) and the modulator envelope has 4 frames (8
 * values).
 */
public class FMSynthNoteTest {

    @Test
    public void noteOnOffAndModulation() {
        FMSynthNote n = new FMSynthNote(3, 2, 2);
        n.setEnvelopes(new double[] {0.1, 1, 0.2, 0.5, 0.3, 0},
                new double[] {0.1, 1, 0.1, 0.8, 0.2, 0.4, 0.3, 0});
        // The modulator frequency is 440 / 1.5 = 293.33. Its depth is that frequency times an
        // index of 2, which gives 586.67. The carrier envelope takes the 0.5 amplitude.
        n.noteOn(100, 440, 0.5);
        FMCircuit c = n.fmCircuit;
        assertTrue(n.isRunning());
        assertEquals(440, c.carfrequency.get(), 0);
        assertEquals(293.333333, c.modfrequency.get(), 1e-6); // 440 / 1.5
        assertEquals(100, c.modfrequency.getTick());
        assertEquals(586.666667, n.modAmpEnv.amplitude.get(), 1e-6); // 293.33 x 2
        assertEquals(0.5, n.carAmpEnv.amplitude.get(), 0);
        assertEquals("100 0 3;", q(n.carAmpEnv));
        assertEquals("100 0 4;", q(n.modAmpEnv));
        // noteOff at 200 queues only each envelope's final frame: frame 2 of the carrier's 3 and
        // frame 3 of the modulator's 4.
        n.noteOff(200);
        assertEquals("200 2 1;", q(n.carAmpEnv));
        assertEquals("200 3 1;", q(n.modAmpEnv));
        n.setModFreq(300, 100);
        assertEquals(100, c.modfrequency.get(), 0);
        assertEquals(300, c.modfrequency.getTick());
        // The new index does nothing until the next noteOn, where the depth becomes 293.33 x 3 =
        // 880.
        n.setModIndex(3);
        n.noteOn(400, 440, 0.5);
        assertEquals(880, n.modAmpEnv.amplitude.get(), 1e-6); // 293.33 x 3
    }
}
