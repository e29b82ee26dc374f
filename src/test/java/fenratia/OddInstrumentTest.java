/*
 * OddInstrument: open starts its units, play triggers tone and noise with the point's pan, pitch
 * and mix, close stops the units.
 */
package fenratia;

import static SolreLia.TestSupport.*;
import static org.junit.Assert.*;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.EnvelopePort.Entry;
import com.softsynth.jsyn.SynthUnit;
import org.junit.Test;

public class OddInstrumentTest {

    @Test
    public void playsPointOnToneAndNoise() {
        startEngine();
        OddInstrument o = new OddInstrument();
        double t = JMSL.now() + 1;
        o.open(t);
        SynthUnit[] u = {o.noiseMixer, o.myOut, o.myPan, o.newSound, o.newNoise};
        for (SynthUnit x : u) {
            assertTrue(x.isRunning());
            assertEquals((int) (t * 44100), x.getRunTick());
        }
        assertEquals(t + 0.1, o.play(t, 1.0, new double[] {0.75, 0.2, 0.6, 0.1, 250}), 1e-12);
        assertEquals(0.5, o.myPan.pan.get(), 1e-12);
        assertEquals(600, o.newSound.frequency.get(), 1e-9);
        assertEquals(0.6, o.newNoise.amplitude.get(), 0);
        assertEquals(0.75, o.noiseMixer.getGain(0, 0), 1e-12);
        assertEquals(0.25, o.noiseMixer.getGain(1, 0), 1e-12);
        Entry tone = queued((EnvelopePlayer) field(o.newSound, "myEnv")).get(0);
        Entry noise = queued(o.newNoise.noiseEnvPlay).get(0);
        assertEquals(15, tone.numFrames);
        // the tone's envelope is 32 time constants steep
        assertEquals(0.1017014, tone.envelope.getData()[3], 1e-6);
        assertEquals(8, noise.numFrames);
        // both notes start at the point's own tick, with its pan
        assertEquals((int) (t * 44100), noise.tick);
        assertEquals(tone.tick, noise.tick);
        assertEquals(noise.tick, o.myPan.pan.getTick());
        o.close(t + 0.1);
        for (SynthUnit x : u) {
            assertFalse(x.isRunning());
        }
    }
}
