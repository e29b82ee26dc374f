/*
 * Plays the RingBoy circuit as a MandelInstrument. open and close start and stop it together with
 * a stereo line output. play maps dar values to the two frequencies, the two amplitudes and the
 * pan, then schedules the start, release and cut-off of one note.
 */
package lorvolix;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class RingBoyMandel extends MandelInstrument {
    LineOut out = new LineOut();
    RingBoy circuit = new RingBoy();

    public RingBoyMandel() {
        circuit.output.connect(0 ,out.input, 0); // L ch
        // Channel 0 of the panned output goes to the left line channel and channel 1 to the right.
        circuit.output.connect(1 ,out.input, 1); // R ch 
    }

    @Override
    public double open(double startTime) {
        int itime = (int)JMSL.clock.timeToNative(startTime);
        out.start(itime);
        circuit.start(itime);
        return startTime;
    }

    @Override
    public double close(double stopTime) {
        int itime = (int)JMSL.clock.timeToNative(stopTime);
        out.stop(itime);
        circuit.stop(itime); 
        return stopTime;
    }

    @Override
    public double play(double playTime, double timeStretch, double []dar) {
        // dar[3] supplies both the note length, floored at 0.01, and amp2.
        double duration = Math.max(dar[3], 0.01);  
        
        int itime = (int)JMSL.clock.timeToNative(playTime);
        int reltime = (int) (JMSL.clock.getNativeRate() * duration * timeStretch * .5);
        int hardreltime = (int) (JMSL.clock.getNativeRate() * duration * timeStretch * .9);
        
    double freq1 = dar[0] * 1000.;
    double freq2 = dar[1] * 1000.;
    // The amplitudes map dar values from 0 to 1 onto 0.5 to 1, so neither oscillator is set to
    // silence within that range.
    double amp1 = dar[2] / 2. + .5; // .5 to 1 Linear
    double amp2 = dar[3] / 2. + .5; // .5 to 1 Linear (Duration)
    // pan follows a sine over dar[4] with a period of 50: dar[4] of 12.5 gives 1, 25 gives 0 and
    // 37.5 gives -1.
    double pan = Math.sin( 2 * Math.PI * (dar[4] / 50.) ); // -1 to 1
       
        //Set based on variables from dar array above        
    circuit.freqA.set(itime, freq1);
    circuit.freqB.set(itime, freq2);
    circuit.ampA.set(itime, amp1);
    circuit.ampB.set(itime, amp2);
    circuit.pan.set(itime, pan );
    
        // Release comes at half and the cut-off at nine tenths of the stretched duration, counted
        // in native ticks after itime.
        circuit.setStage(itime, 0);
        circuit.setStage(itime + reltime, 1);
        circuit.setStage(itime + hardreltime, 2);
        return playTime + duration * timeStretch;
    }
}
