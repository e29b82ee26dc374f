/*
 * RingModInstrument (its main's window, then points through a launched MusicShape),
 * TapExpSquareInstrument (four notes through a shape, the delay, the late stop) and
 * SawSquareMultAddIns (open, one point, close), then RingModInstrument's clipping rules (with its
 * stage-0 queue on a direct play) and the 0.01 floor of MandelTimeFunction.
 */
package SolreLia;

import static org.junit.Assert.*;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.EnvelopePort;
import com.softsynth.jsyn.SynthUnit;
import com.softsynth.jsyn.SynthVariable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every test starts the engine with a SynthClock before it plays, and tick converts times to
 * engine ticks at 44100 per second.
 */
public class InstrumentsTest {

    /** Launches the shape on the instrument at t0 and waits until it has closed. */
    static void run(MusicShape s, MandelInstrument ins, double t0) throws InterruptedException {
        s.setInstrument(ins);
        s.launch(t0);
        // The shape's private thread, found by name through the class chain; once it is no longer
        // alive, the shape has played every point, so the asserts below see the final state.
        Thread t = TestSupport.field(s, "thread");
        TestSupport.waitFor(() -> !t.isAlive());
    }

    /**
     * Truncates toward zero, so 1.225 s (54022.5 ticks) gives 54022 and 1.25 s gives 55125.
     */
    static int tick(double t) {
        return (int) (t * 44100);
    }

    @Test
    public void ringModPlaysTheShapeAndOpensItsWindow() throws Exception {
        // The window main opens is found by its title and disposed, so it does not stay up while
        // the later tests run.
        RingModInstrument.main(new String[0]);
        TestSupport.frame("Ring Mod test").dispose();

        TestSupport.startEngine();
        RingModInstrument ins = new RingModInstrument();
        MusicShape s = new MusicShape(5);
        s.add(0.3, 0.2, 0.8, 0.1, 5);
        s.add(0.75, 0.5, 0.4, 0.2, 40);
        // Starting 0.1 s ahead leaves time before the first note is due.
        double t0 = JMSL.now() + 0.1;
        run(s, ins, t0);

        assertTrue(ins.out.isRunning());
        // The second note starts one distance after t0: the first point's 0.1 s.
        int on = tick(t0 + 0.1);
        // last point: carrier 100 + 2000 * 0.5, width 1100 / 0.4, modulator 1100 * 0.95
        assertEquals(0.5, ins.ring.rate.get(), 1e-9);
        assertEquals(0.5, ins.ring.pan.get(), 1e-9);
        // 3.6888794541 is ln 40, the last point's iteration count, so resonance is (7 - ln n) / 7,
        // about 0.473.
        assertEquals((7 - 3.6888794541) / 7, ins.ring.resonance.get(), 1e-9);
        // 1100 / 0.4 = 2750 stays inside the 10 to 3000 range that the clipping test shows.
        assertEquals(2750, ins.ring.filterAmp.get(), 1e-9);
        assertEquals(1100, ins.ring.frequency.get(), 1e-9);
        assertEquals(1045, ins.ring.modFreq.get(), 1e-9);
        assertEquals(1.0, ins.ring.amplitude.get(), 0);
        assertEquals(on, ins.ring.frequency.getTick());
        // stage 0 at the note's tick set the lag; close's stage 1 left only the last amplitude frame
        SynthVariable lag = TestSupport.field(TestSupport.field(ins.ring, "myLag"), "input");
        assertEquals(on, lag.getTick());
        // The single entry is frame 3 alone at the note's end, which comes 0.2 s (the last
        // distance) after the note began.
        List<EnvelopePort.Entry> q = TestSupport.queued(TestSupport.field(ins.ring, "modAmpEnv"));
        assertEquals(1, q.size());
        assertEquals(tick(t0 + 0.1 + 0.2), q.get(0).tick);
        assertEquals(3, q.get(0).firstFrame);
        assertEquals(1, q.get(0).numFrames);
        assertTrue(TestSupport.queued(TestSupport.field(ins.ring, "filterEnv")).isEmpty());
    }

    @Test
    public void tapExpSquarePlaysFourNotesAndStopsLate() throws Exception {
        TestSupport.startEngine();
        TapExpSquareInstrument ins = new TapExpSquareInstrument(10.0);
        MusicShape s = new MusicShape(5);
        for (int i = 0; i < 4; i++) {
            // Points alternate az 0.5/0.75 and bz 1/-1, with distance 0.1 and iteration counts 0,
            // 250, 500, 750 from integer division.
            s.add(0.5 + (i % 2) * 0.25, 1.0 - 2 * (i % 2), 1.0, 0.1, i * 1000 / 4);
        }
        double t0 = JMSL.now() + 0.1;
        run(s, ins, t0);

        // last note (0.75, -1, 1, 0.1, 750) three distances after the start
        assertEquals(990 * 0.75 + 10, ins.circuit.frequency.get(), 1e-9);
        assertEquals(tick(t0 + 0.1 + 0.1 + 0.1), ins.circuit.frequency.getTick());
        // The last point's bz of -1 leaves the panner at exactly -3.0.
        assertEquals(-3.0, TestSupport.<SynthVariable>field(TestSupport.field(ins.circuit, "myPanner"), "pan").get(), 0);
        assertEquals(1.0, TestSupport.<EnvelopePlayer>field(ins.circuit, "myEnv").amplitude.get(), 0);
        assertEquals(0.75, ins.myReverb.feedback.get(), 1e-12);
        // Four distances of 0.1 s reach the end of the last note; the units stop 2.5 s later
        // still.
        int off = tick(t0 + 0.1 + 0.1 + 0.1 + 0.1 + 2.5);
        // All four units must share the one stop tick.
        for (SynthUnit u : new SynthUnit[] {ins.circuit, ins.myReverb, ins.mixer, ins.unitOut}) {
            assertFalse(u.isRunning());
            assertEquals(off, u.getRunTick());
        }
    }

    @Test
    public void sawSquareMultAddInsPlaysOnePoint() throws Exception {
        TestSupport.startEngine();
        SawSquareMultAddIns ins = new SawSquareMultAddIns();
        // open hands back its time and starts the output at 1.0 * 44100 = 44100.
        assertEquals(1.0, ins.open(1.0), 0);
        assertTrue(ins.unitOut.isRunning());
        assertEquals(44100, ins.unitOut.getRunTick());

        // 1.0 + 0.25 * 1.0 = 1.25: the distance times the stretch, added to the play time.
        assertEquals(1.25, ins.play(1.0, 1.0, new double[] {0.25, 0.6, 0.7, 0.25, 500.7}), 1e-12);
        SawSquareMultAdd c = ins.circuit;
        assertEquals(0.7, c.sawamp.get(), 0);
        assertEquals(0.25, c.sqramp.get(), 0);
        // 250 and 600 equal 0.25 and 0.6 times 1000.
        assertEquals(250, c.sawfreq.get(), 1e-9);
        assertEquals(600, c.sqrfreq.get(), 1e-9);
        assertEquals(0.5, c.addvalue.get(), 0);
        assertEquals(44100, c.addvalue.getTick());
        assertTrue(c.isRunning());
        // on at 1.0 s, off at 1.0 + 0.25 * 0.9 s = 54022.5 ticks
        int[][] want = {{44100, 0, 4}, {54022, 4, 0}, {44100, 0, 3}, {54022, 3, 0}};
        // Square entries first, then saw, to match the order of want.
        List<EnvelopePort.Entry> q = new ArrayList<>(TestSupport.queued(c.sqrenv));
        q.addAll(TestSupport.queued(c.sawenv));
        assertEquals(4, q.size());
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(want[i], new int[] {q.get(i).tick, q.get(i).firstFrame, q.get(i).numFrames});
        }

        assertEquals(1.25, ins.close(1.25), 0);
        assertFalse(ins.unitOut.isRunning());
        // 1.25 s * 44100 = 55125.
        assertEquals(55125, ins.unitOut.getRunTick());
    }

    @Test
    public void ringModClipsWidthResonanceRateAndQueuesStageZero() {
        TestSupport.startEngine();
        RingModInstrument ins = new RingModInstrument();
        // 1100 / 0.2 = 5500 over the top; dar[4] below 1; zero duration: infinite rate
        assertEquals(1.0, ins.play(1.0, 1.0, new double[] {0.5, 0.5, 0.2, 0, 0.5}), 0);
        // filterAmp is capped at 3000, resonance at 1.0 for a count below 1, and rate at 2.0 for
        // the infinite value.
        assertEquals(3000, ins.ring.filterAmp.get(), 0);
        assertEquals(1.0, ins.ring.resonance.get(), 0);
        assertEquals(2.0, ins.ring.rate.get(), 0);
        // stage 0 at the note's tick: amplitude frames 0..2, the whole filter envelope
        List<EnvelopePort.Entry> q = new ArrayList<>(TestSupport.queued(TestSupport.field(ins.ring, "modAmpEnv")));
        q.addAll(TestSupport.queued(TestSupport.field(ins.ring, "filterEnv")));
        assertEquals(2, q.size());
        // Both entries are at 1.0 s, tick 44100: amplitude frames 0 to 2, filter frames 0 to 3.
        assertArrayEquals(new int[] {44100, 0, 3, 44100, 0, 4}, new int[] {q.get(0).tick, q.get(0).firstFrame,
                q.get(0).numFrames, q.get(1).tick, q.get(1).firstFrame, q.get(1).numFrames});
        // 100 / 20 = 5 under the bottom; log of 2000 above 7; duration 2 gives 0.05
        assertEquals(3.0, ins.play(1.0, 1.0, new double[] {0, 0, 20, 2, 2000}), 0);
        // These are the opposite bounds: filterAmp 10, resonance 0, rate 0.1.
        assertEquals(10, ins.ring.filterAmp.get(), 0);
        assertEquals(0.0, ins.ring.resonance.get(), 0);
        assertEquals(0.1, ins.ring.rate.get(), 0);
    }

    @Test
    public void zeroDistanceIsFlooredAtOneHundredth() {
        TestSupport.startEngine();
        // Distance 0 counts as 0.01, so 1.0 + 0.01 * 2.0 = 1.02.
        assertEquals(1.02, new TapExpSquareInstrument().play(1.0, 2.0, new double[] {0.5, 0.5, 0.5, 0, 0}), 1e-12);
    }

}
