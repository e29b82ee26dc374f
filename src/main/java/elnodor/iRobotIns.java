package elnodor;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

/**
 * JMSL instrument playing one shared Compute circuit for every note.
 */
public class iRobotIns extends MandelInstrument {
	Compute circuit;
	LineOut unitOut;

	public iRobotIns() {
		circuit = new Compute();
		unitOut = new LineOut();
		
		// Connect Unit Gens
		circuit.output.connect(0, unitOut.input, 0 );
		// Mono circuit output goes to both line channels.
		circuit.output.connect(0, unitOut.input, 1 );
	}
	
	public double open(double startTime)
	{
		// JMSL beat time becomes JSyn native ticks for scheduling.
		int itime = (int)JMSL.clock.timeToNative(startTime);

		// turn on Unit Generators
		unitOut.start(itime);
		return startTime;
	}
	
	public double close(double stopTime)
	{
		int itime = (int)JMSL.clock.timeToNative(stopTime);
		// turn off Unit Generators
		unitOut.stop(itime);
		return stopTime;
	}
	
	/**
	* Schedule and play notes on the synth modules.
	* Convert normalized parameters to double values and calculate total
	*  object duration.
	* Use JMSL.clock.timeToNative() to convert JMSL beat times to JSyn native time.
	* Queue attack and release stages.
	* Return the end time.
	*/
	public double play(double playTime, double timeStretch, double[] dar) 
	{
		// Map normalized parameters into double values
		double azNormal			= dar[0];
		double bzNormal			= dar[1];
		double magnitudeNormal	= dar[2];
		double distanceNormal	= dar[3];
		// dar[4] is truncated to an int and scales both frequency offsets.
		int kount				= (int) dar[4];
		
		// Example: kount 100, bzNormal 0.5, azNormal 0.2 gives LowFreq 200, HighFreq 220, CutLimit
		// 220.
		double LowFreq			= 150 + kount * bzNormal;
		double HighFreq			= LowFreq + kount * azNormal;
		// distanceNormal 0..1 maps to a rate of 0..50, the top of the rate port's range.
		double rate				= 50 * distanceNormal;
		double amplitude		= magnitudeNormal;
		double CutLimit			= LowFreq + LowFreq * azNormal * bzNormal;
		
		// Calculate the duration
		double duration = Math.max(distanceNormal, .01);

		// Convert JMSL beat time to JSyn native time.
		int ontime = (int)JMSL.clock.timeToNative(playTime);
		// Release is queued at 90% of the stretched duration, leaving the last 10% for the
		// envelope to fall to 0.0.
		int offtime = (int)JMSL.clock.timeToNative(playTime + duration * timeStretch * .90);
		
		// All parameters share ontime so the note starts with a consistent setting.
		circuit.HighFreq.set(ontime, HighFreq);
		circuit.LowFreq.set(ontime, LowFreq);
		circuit.rate.set(ontime, rate);
		circuit.amplitude.set(ontime, amplitude);
		circuit.CutLimit.set(ontime, CutLimit);
		
		circuit.setStage(ontime, 0);
		circuit.setStage(offtime, 1);
		
		return playTime + duration * timeStretch;
	}
}
