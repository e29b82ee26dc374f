/*
 * Adapts the LangFractalSynth circuit to the MandelInstrument interface. open and close start and
 * stop the circuit and a line output at given clock times. Each play call maps dar values onto the
 * circuit's ports and schedules a start, a release and a cut-off for one note. Times arrive as
 * JMSL clock time and are converted to native ticks before use.
 */
package pelraLio;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;

public class LangFractalSynthMandel extends MandelInstrument {
    LineOut out = new LineOut();
    LangFractalSynth circuit = new LangFractalSynth();

    public LangFractalSynthMandel() {
        // The mono output is sent to both line-output channels so it sounds on left and right.
        circuit.output.connect(0 ,out.input, 0); // mono
        circuit.output.connect(0 ,out.input, 1); // mono
    }

    @Override
    public double open(double startTime) {
        // The native time is truncated to int because the JSyn calls here take int ticks.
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
        // dar[3] sets the note length as well as rate, both delays and feedback. The floor of 0.01
        // keeps the release times above zero when dar[3] is zero or negative.
        double duration = Math.max(dar[3], 0.01);  
        
        int itime = (int)JMSL.clock.timeToNative(playTime);
        // Release comes at half the stretched duration and the hard cut at nine tenths. For
        // example, with duration 0.4 and timeStretch 1, they fall 0.2 and 0.36 after playTime.
        int reltime = (int) (JMSL.clock.getNativeRate() * duration * timeStretch * .5);
        int hardreltime = (int) (JMSL.clock.getNativeRate() * duration * timeStretch * .9);
        
        //Distributing input value updated in variables
        double amp = dar[0] * 0.9;    //0 -> 0.9
        double pulse = dar[1] * 100.; //0 -> 100Hz
        double cutOff = (1 - dar[2]) * 12000.; //0 -> 12000Hz
        // reson is a fixed part that falls as dar[4] grows, plus a random pick between 15 and 15 +
        // dar[4]/20. For example, dar[4] of 200 gives 40 plus a value from 15 to 25.
        double reson = ( 1000. - dar[4] ) / 20. + JMSLRandom.choose(15., 15. + dar[4] / 20.);
        // Longer notes slow the envelope: dar[3] of 1 gives rate 0.1, and dar[3] of 0 gives 1.
        double rate = 1 - dar[3] * 0.9; // 0.1 -> 1
        double delay = 0.5 * dar[3];  // 0 -> 0.5 sec
        double delay2 = 0.7 * dar[3]; // 0 -> .7 sec
        double feedback = 0.8 * dar[3];  //0 -> .8
        
        //Set based on variables from dar array above        
        circuit.amp_az.set(itime, amp); // 0 to.9
        circuit.freq_bz.set(itime, pulse); // 0 -> 100 Hz
        circuit.cutOff_mag.set(itime, cutOff);
        circuit.reson.set(itime, reson);
        circuit.delay.set(itime, delay); // 0 -> 0.5
        circuit.delay2.set(itime, delay2); // 0 to 0.7
        circuit.rate.set(itime, rate); // 0.1 to 1
        circuit.feedback.set(itime, feedback);  // 0 to 0.8
  
        // All port values are set at itime, the same time as stage 0, so the note starts with them
        // in place.
        circuit.setStage(itime, 0);
        circuit.setStage(itime + reltime, 1);
        circuit.setStage(itime + hardreltime, 2);
        // Returns the end time of this note: playTime plus its stretched duration.
        return playTime + duration * timeStretch;
    }
}
