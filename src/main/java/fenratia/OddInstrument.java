/*
 * Plays Mandelbrot data through a blend of an ExpSineCircuit tone and a NoiseTester noise note,
 * which are mixed, panned and sent to stereo line out. The constructor wires the two sources into
 * mixer inputs 0 and 1, the mixer into the pan unit, and the pan's two outputs to the left and
 * right line-out channels. open starts the units at a scheduled time. play sets pan, pitch, level
 * and mix for one event and triggers both notes. close stops everything.
 */
package fenratia;

import SolreLia.MandelInstrument;

import elvovik.ExpSineCircuit;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthMixer;

public class OddInstrument extends MandelInstrument
{
	SineOscillator osc;
	LineOut myOut;
	PanUnit myPan;
	SynthEnvelope oddEnv;
	EnvelopePlayer oddEnvPlay;
	ExpSineCircuit newSound;
	NoiseTester newNoise;
	SynthMixer noiseMixer;
	
	public OddInstrument() throws SynthException
	{
		osc = new SineOscillator();
		myOut = new LineOut();
		myPan = new PanUnit();
		newSound = new ExpSineCircuit( 32 );
		newNoise = new NoiseTester();
		noiseMixer = new SynthMixer( 3, 1 );
		noiseMixer.connectInput( 0, newSound.output, 0 );
		noiseMixer.connectInput( 1, newNoise.output, 0 );
		noiseMixer.connectOutput( 0, myPan.input, 0 );
		myPan.output.connect( 0, myOut.input, 0 );
		myPan.output.connect( 1, myOut.input, 1 );
	}
	
	public double open( double playTime )
	{
		int itime = (int)JMSL.clock.timeToNative( playTime );
		try
		{
			noiseMixer.start( itime );
			myOut.start( itime );
			myPan.start( itime );
			newSound.start( itime );
			newNoise.start( itime );
		}
		catch( SynthException e )
		{
			JMSL.out.println( "ERROR3: " + e );
		}

		return playTime;
	}
	
	public double close( double playTime )
	{
		int itime = (int)JMSL.clock.timeToNative( playTime );
		try
		{
			osc.stop( itime );
			myOut.stop( itime );
			noiseMixer.stop( itime );
			myPan.stop( itime );
			newSound.stop( itime );
			newNoise.stop( itime );
			JMSL.out.println( "OddInstrument.close() stop()'ed its JSyn units" );
		}
		catch( SynthException e )
		{
			JMSL.out.println( "ERROR2: " + e );
		}
		
		return playTime;
	}
	
	public double play( double playTime, double timeStretch, double[] dar )
	{
		int itime = (int)JMSL.clock.timeToNative( playTime );
		double duration=Math.max( dar[3], 0.01 );
		// Maps dar[0] from 0..1 onto the pan range -1..1; for example, 0.75 gives 0.5, right of
		// centre.
		double tempPan = 2.0 * dar[0] - 1.0;
		double tempPitch = dar[1] * 3000.0;
		// dar[4] in 0..1000 becomes a 0..1 noise share; 250 gives 0.25, so the gains below are
		// 0.75 for the tone and 0.25 for the noise, which sum to one.
		double tempNoiseAmount = dar[4] / 1000;
		
		try
		{
			myPan.pan.set( itime, tempPan );
			
			//Main sound generated from newSound
			newSound.frequency.set( itime, tempPitch );
			//Noise and main mix from newNoise
			newNoise.amplitude.set( itime, dar[2] );
			
			noiseMixer.setGain( 0, 0, 1.0 - tempNoiseAmount );
			noiseMixer.setGain( 1, 0, tempNoiseAmount );
			
			newSound.amplitude.set( itime, dar[2] );
			
			// Both notes are triggered at itime, with the pitch and level set for that tick.
			newNoise.noteOn( itime, tempPitch, dar[2] );
			newSound.noteOn( itime, tempPitch, dar[2] );
		}
		catch( SynthException e )
		{
			JMSL.out.println( "ERROR1: " + e );
		}
		
		// The next event time is the given time plus the duration, never less than 0.01, scaled by
		// timeStretch.
		return( playTime + duration * timeStretch );
		
	}
	
}
