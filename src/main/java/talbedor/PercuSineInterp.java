/*
 * Drives two percussive sine voices, one routed to each output channel, from five-value attractor
 * data. startUp and shutDown start and stop the line out and both voices at a native clock time.
 * interpret turns one data array into a pair of notes that start and end together.
 */
package talbedor;

import com.softsynth.jmsl.Instrument;
import com.softsynth.jmsl.Interpreter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class PercuSineInterp extends Interpreter {

	PercSineEnv sin1, sin2;
	LineOut myOut;
	
	public PercuSineInterp() {
		sin1 = new PercSineEnv();
		sin2 = new PercSineEnv();
		myOut = new LineOut();
		
		// Both voices stay silent until noteOn sets their amplitudes.
		sin1.amplitude.set(0);
		sin2.amplitude.set(0);
		sin1.output.connect(0,	myOut.input, 0 );
		sin2.output.connect(0,	myOut.input, 1 );
	}

	public void startUp(int t) {
		myOut.start(t);
		sin1.start(t);
		sin2.start(t);
	}

	public void shutDown(int t) {
		myOut.stop(t);
		sin1.stop(t);
		sin2.stop(t);
	}

	/** interpreter interprets attractor data to generate notes by sending messages to instrument. */
	@Override
	public double interpret(double playTime, double timeStretch, double[] dar, Instrument ins) {
		
	    double az = dar[0];
	    double bz = dar[1];
	    double magnitude = dar[2];
	    double distanceTravelled = dar[3];
	    double iterationCount = dar[4];

		// Example: az 0.5, bz 0.5 and iterationCount 10 give baseFreq 597, freqFactor 1 + 10 % 9 =
		// 2, and freq 597 × 2 / 2 + 0 = 597 Hz; for non-negative whole counts the factor ranges
		// from 1 to 9.
		double baseFreq = 297 + az * 600;
		double freqFactor = 1 + iterationCount % 9;
		double freq = (baseFreq * freqFactor / 2) + (bz * 10 - 5);
		// Both levels are capped at 0.4: magnitude 0 gives 0.4 and 0.4, while magnitude 1 gives
		// 0.4 and 0.2.
		double amp1 = Math.min(0.4, 0.5 + magnitude / 3);
		double amp2 = Math.min(0.4, 0.7 - magnitude / 2);
		double duration = Math.max(distanceTravelled, 0.01);
		
		/* Convert model time into scheduler's clock time */
		int itime = (int) JMSL.clock.timeToNative(playTime);
		int idur = (int) (JMSL.clock.getNativeRate() * duration * timeStretch);
		
		// sin1 plays the base frequency and sin2 the shifted one, both starting at the same tick
		// on channels 0 and 1.
		sin1.noteOn(itime, baseFreq, amp1);
		sin2.noteOn(itime, freq, amp2);
		sin1.noteOff(itime + idur);
		sin2.noteOff(itime + idur);
		
		return playTime + duration * timeStretch;
}
}
