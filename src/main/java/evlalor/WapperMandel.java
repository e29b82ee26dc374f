/*
 * Plays a Wapper voice as an instrument driven by five-value data arrays, sending its single
 * output to both channels of a line out. open and close start and stop the line out and the voice
 * at the converted clock time. play maps the array onto the voice's ports, then starts the
 * envelopes and releases them partway through the note.
 */
package evlalor;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class WapperMandel extends MandelInstrument{
	LineOut out;
	Wapper circuit;
	
	public WapperMandel () {
		super();
		out = new LineOut();
		circuit = new Wapper();
		circuit.output.connect(0, out.input, 0);
		circuit.output.connect(0, out.input, 1);
	}
	
	@Override
	public double open(double startTime) {
		int itime = (int) JMSL.clock.timeToNative(startTime);
		out.start(itime);
		circuit.start(itime);
		return startTime;
	}

	@Override
	public double close(double stopTime) {
		int itime = (int) JMSL.clock.timeToNative(stopTime);
		out.stop(itime);
		circuit.stop(itime);
		return stopTime;
	}

	@Override
	public double play(double playTime, double timeStretch, double[] dar) {
		// dar[3] sets the note length, floored at 0.01 so that a zero or negative value still
		// yields a short note.
		double duration = Math.max(dar[3], 0.01);
		int itime = (int) JMSL.clock.timeToNative(playTime);
		int reltime = (int) (JMSL.clock.getNativeRate() * duration * timeStretch * 0.5);
		int hardreltime = (int) (JMSL.clock.getNativeRate() * duration * timeStretch * 0.9);
		
		// Example: dar = {0.5, 0.25, 0.5, 0.1, 1} gives freq1 = 400 Hz, multipliers 1.5 and 1.0,
		// amp1 = 2/(1+1) = 1 and amp2 = 0.1 × 2 × 1 = 0.2.
		double freq1 = dar[2] * 600 + 100;
		double freq2 = dar[0] * 2 + 0.5;
		double freq3 = dar[1] * 2 + 0.5;
		double amp2 = dar[3] * 2; // oscillator weighting
		double amp1 = dar[4];
		amp1 = 2 / (amp1 + 1);
		amp2 *= amp1;
		
		circuit.frequency.set(itime, freq1);
		circuit.amplitude.set(itime, amp1);
		circuit.freqMult1.set(itime, freq2);
		circuit.freqMult2.set(itime, freq3);
		circuit.amp2.set(itime, amp2);
		
		circuit.setStage(itime, 0);
        //release after half the duration
		circuit.setStage(itime + reltime, 1);
		circuit.setStage(itime + hardreltime, 2);
		// Returns the end of this note, one stretched duration after playTime.
		return playTime + duration * timeStretch;
	}


}
