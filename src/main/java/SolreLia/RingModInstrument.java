/*
 * Plays each five-value data point as one note on a RingModCircuit, whose two output channels are
 * wired to the left and right inputs of a LineOut. open starts the line out. play schedules every
 * parameter and envelope stage 0 at the native clock time for dtime, and returns when the note
 * ends. close schedules stage 1 to end the note. play turns dar[0..4] into pan, carrier and
 * modulator frequencies, filter width, resonance and envelope rate. main runs a standalone test of
 * forty random notes.
 */
package SolreLia;

import elvovik.RingModCircuit;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.Limits;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthAlert;
import com.softsynth.jsyn.SynthException;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class RingModInstrument extends MandelInstrument {

    public RingModCircuit ring;
    public LineOut out;

    public RingModInstrument() {
        try {
            ring = new RingModCircuit();
            out = new LineOut();
            ring.output.connect(0, out.input, 0);
            ring.output.connect(1, out.input, 1);
        } catch (SynthException e) {
            // A construction failure is shown in a dialog rather than thrown to the caller.
            SynthAlert.showError(e);
        }
    }

    public double open(double dtime) {
        // Starts immediately rather than at a native time, and hands dtime back unchanged.
        out.start();
        return dtime;
    }

    public double close(double dtime) {
        int itime = (int) JMSL.clock.timeToNative(dtime);
        // stage 1 ends the note
        ring.setStage(itime,1);
        return dtime;
    }

    public double play(double dtime, double timeStretch, double[] dar) {
        int itime = (int) JMSL.clock.timeToNative(dtime);

        // parameters
        double carfrq = 100+2000 * dar[1];
        double cutoff = carfrq*2.0;
        // Filter width is carrier / dar[2], clipped to 10..3000; max(0.001, ...) keeps the divisor
        // above zero. Example: with dar[1] = 0.5 the carrier is 1100 Hz, so dar[2] = 0.5 gives
        // 2200, while dar[2] = 0.2 gives 5500, clipped to 3000.
        double filterWidth = Limits.clipTo (carfrq / Math.max(0.001,dar[2]),
                    10.0, 3000.0);
        // The modulator is 0.75..1.25 times the carrier as dar[2] goes from 0 to 1; dar[2] = 0.5
        // makes it equal to the carrier.
        double modfrq = carfrq*(0.75+dar[2]*0.5);
        double res;
        // Resonance falls with the log of dar[4]: values below 1 give 1.0, dar[4] = 1 also gives
        // 1.0, and dar[4] = 40 gives (7 - 3.69) / 7, about 0.47. The clip stops values of dar[4]
        // above e^7 from going negative.
        if (dar[4] >= 1.0) {
            res =  (7.0 - Math.log(dar[4]))/7.0;
        } else res = 1.0;
        res = Limits.clipTo (res,  0.0, 1.0);
         // b - defines decay time = note duration
        double duration = dar[3] * timeStretch;

        // b defines release time
        double rate =  0.1/duration ;
        // Example: duration 0.5 gives rate 0.2. Any duration of 1 or more gives 0.1, and a zero
        // duration gives infinity, which clips to 2.0.
        rate = Limits.clipTo( rate, 0.1,2.0);
        ring.rate.set(itime,rate );
        // pan has to be converted to -1 to 1 rather than 0..1
        // (it's like a real valued parameter, like attack or release time,
        // which should use BIMM)
        // but we still need to come up with a real valued analog for res. 
        double pan =  dar[0] * 2.0 - 1.0;
        // Example: dar[0] of 0, 0.5 and 1 gives pan -1, 0 and 1.
        ring.pan.set(itime,pan);
        ring.resonance.set(itime, res);
        ring.filterAmp.set(itime,filterWidth);
        ring.frequency.set(itime,carfrq);
        ring.modFreq.set(itime,modfrq);
        ring.amplitude.set(itime,1.0);
        
        // Trigger the envelope (stage 0 starts the note).
        ring.setStage(itime,0);

        // The returned end time lets the next note begin once this one's duration has passed.
        return  dtime + duration;
    }

    static public void main(String[] args) {

        // The engine must be running and JMSL.clock set before the instrument plays, because play
        // converts times through JMSL.clock.
        com.softsynth.jsyn.Synth.startEngine(0);
        JMSL.clock = new SynthClock();


        JMSLRandom.randomize();
        RingModInstrument test = new RingModInstrument();
        MusicShape s = new MusicShape(5);
        for (int i=0; i< 40 ; i++) {
            // Four random values and i+1 fill each element, so dar[4] runs from 1 to 40.
            s.add(JMSLRandom.choose(),
            JMSLRandom.choose(),
            JMSLRandom.choose(),
            JMSLRandom.choose(),
            i+1);
        }

        s.setInstrument(test);
        // Starts two seconds from now, leaving time to schedule the first notes.
        s.launch(JMSL.now()+2);

        Frame f = new Frame("Ring Mod test");
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Stops the synthesis engine before the JVM exits.
                com.softsynth.jsyn.Synth.stopEngine();
                System.exit(0);
            }
        });

        f.setSize(320, 200);

        f.setVisible(true);

    }


}
