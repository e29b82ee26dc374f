/*
 * NoiseTester: its program starts the engine and builds the note; noteOn sets the amplitude at the
 * tick and queues the whole envelope after clearing.
 */
package fenratia;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import com.softsynth.jsyn.EnvelopePort.Entry;
import com.softsynth.jsyn.Synth;
import java.util.List;
import org.junit.Test;

public class NoiseTesterTest {

    @Test
    public void noteOnSetsAmplitudeAndQueuesWholeEnvelope() {
        Synth.stopEngine();
        NoiseTester.main(new String[0]);
        assertTrue(Synth.isRunning());
        NoiseTester n = new NoiseTester();
        n.noteOn(100, 440, 0.2);
        n.noteOn(300, 440, 0.6);
        assertEquals(0.6, n.amplitude.get(), 0);
        assertEquals(300, n.amplitude.getTick());
        // the level scales the envelope that drives the noise
        assertEquals(0.6, n.noiseEnvPlay.amplitude.get(), 0);
        List<Entry> q = queued(n.noiseEnvPlay);
        assertEquals(1, q.size());
        assertEquals(300, q.get(0).tick);
        assertSame(n.noiseEnv, q.get(0).envelope);
        assertEquals(0, q.get(0).firstFrame);
        assertEquals(8, q.get(0).numFrames);
    }
}
