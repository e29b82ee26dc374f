/*
 * Wraps one SawSquareMultAdd circuit feeding both channels of a LineOut. open and close start and
 * stop the line out at scheduled times. play maps each five-value point to the two frequencies,
 * the two amplitudes and the offset, starts the note with stage 0 and schedules stage 1 at ninety
 * percent of the stretched duration.
 */
package SolreLia;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class SawSquareMultAddIns extends MandelInstrument {

	SawSquareMultAdd circuit;
	LineOut unitOut;

public SawSquareMultAddIns() {
	circuit = new SawSquareMultAdd();
	unitOut = new LineOut();
	circuit.output.connect( 0, unitOut.input, 0 );
	circuit.output.connect( 0, unitOut.input, 1 );
}

/** Starts the output unit at startTime.
*/
public double open(double startTime) {
	int itime = (int) JMSL.clock.timeToNative(startTime);
	unitOut.start(itime);

	return startTime;
}

/** Stops the output unit at stopTime.
*/
public double close(double stopTime) {
	int itime = (int) JMSL.clock.timeToNative(stopTime);
	unitOut.stop(itime);

	return stopTime;
}

public double play(double playTime, double timeStretch, double[] dar) {
	double minFreq = 0;
	double maxFreq = 1000;

	// Convert Mandelbrot array into local coordinate system.
	double azNormal = dar[0];
	double bzNormal = dar[1];
	double magnitudeNormal = dar[2];
	double distanceNormal = dar[3];
	int kount = (int) dar[4];

	// Example: dar[3] = 0.5 with timeStretch 2 gives a 1.0 s note released at 0.9 s. The floor of
	// 0.01 keeps a zero distance from giving a zero-length note.
	double duration = Math.max(distanceNormal, .01);
	// Example: azNormal 0.25 gives a 250 Hz saw.
	double freq1 = (maxFreq - minFreq) * (azNormal) + minFreq;
	double freq2 = (maxFreq - minFreq) * (bzNormal) + minFreq;



	int ontime = (int) JMSL.clock.timeToNative(playTime);
	int offtime = (int) JMSL.clock.timeToNative(playTime
			+ (duration * timeStretch)*.9);

	circuit.sawamp.set(ontime,magnitudeNormal);
	circuit.sqramp.set(ontime, distanceNormal);
	circuit.sawfreq.set(ontime,freq1);
	circuit.sqrfreq.set(ontime,freq2);
	// kount is truncated before scaling, so dar[4] = 500.7 gives an offset of 0.5.
	circuit.addvalue.set(ontime, kount/1000.0);

 	// start the note, then release it near the end of its duration
 	circuit.setStage(ontime, 0);
 	circuit.setStage(offtime, 1);

	return playTime + (duration * timeStretch);
 }
}
