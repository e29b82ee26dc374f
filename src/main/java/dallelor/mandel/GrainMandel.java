/*
 * Plays one GrainInstrument through a stereo LineOut and turns each point's data array into grain
 * parameters. open and close convert times to native clock ticks and start or stop both units.
 * play sets every port at the note time, starts the note, queues the release at 90% of the
 * stretched duration, and returns the time of the next note.
 */
package dallelor.mandel;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class GrainMandel
	extends MandelInstrument
{
	LineOut out = new LineOut();
	GrainInstrument circuit = new GrainInstrument();

	public GrainMandel()
	{
		// output1 feeds LineOut channel 0 and output2 feeds channel 1.
		circuit.output1.connect( 0, out.input, 0 );
		circuit.output2.connect( 0, out.input, 1 );
	}

	@Override
	public double open( double startTime )
	{
		int itime = (int)JMSL.clock.timeToNative( startTime );
		out.start( itime );
		circuit.start( itime );
		return startTime;
	}

	@Override
	public double close( double stopTime )
	{
		int itime = (int)JMSL.clock.timeToNative( stopTime );
		out.stop( itime );
		circuit.stop( itime );
		return stopTime;
	}

	@Override
	public double play( double playTime, double timeStretch, double dar[] )
	{
		// A floor of 0.01 keeps the note length and release offset above zero when dar[3] is zero
		// or negative.
		double duration = Math.max( dar[3], 0.01 );
		int itime = (int)JMSL.clock.timeToNative( playTime );
		int reltime =
			(int)(JMSL.clock.getNativeRate() * duration * timeStretch * 0.9);
		// Maps dar[1] onto octaves above 100 Hz: 0 gives 100, 0.5 gives 400, 1 gives 1600.
		double frequency = Math.pow( 2.0, dar[1] * 4.0 ) * 100.0;
		// Jitter grows with the unclamped dar[3]; at 400 Hz, dar[3] = 1 gives 400 × 0.55 = 220.
		double freqoffset = frequency * (dar[3] / 2.0 + 0.05);
		double ampoffset = dar[2] * 0.2 + 0.05;
		// Density is capped at 55: dar[4] = 80 gives 50 + 5.
		double gdens = Math.min( dar[4], 50.0 ) + 5.0;
		// Longest grains at dar[0] = 0.5 (70); 0 or 1 gives 20.
		double gdur = 70.0 - 100.0 * Math.abs( dar[0] - 0.5 );
		circuit.frequency.set( itime, frequency );
		circuit.amplitude.set( itime, 0.2 );
		circuit.freqoffset.set( itime, freqoffset );
		circuit.ampoffset.set( itime, ampoffset );
		circuit.gdur.set( itime, gdur );
		circuit.gdens.set( itime, gdens );
		// stage 0 starts the note, stage 1 releases it
		circuit.setStage( itime, 0 );
		circuit.setStage( itime + reltime, 1 );
		return playTime + duration * timeStretch;
	}
}
