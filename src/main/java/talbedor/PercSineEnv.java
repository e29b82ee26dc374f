/*
 * Plays a sine tone whose level follows a percussive envelope: a 1 ms attack to full level, a
 * quick fall, then a 280 ms decay to silence, about 0.34 s in all. The envelope player's amplitude
 * port scales that shape, so a note at amplitude 0.5 peaks at 0.5. noteOn clears the player and
 * queues the full envelope. noteOff cuts the note short by jumping to the final 10 ms segment.
 */
package talbedor;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

public class PercSineEnv extends SynthNote {
	private SineOscillator osc;
	private SynthEnvelope mySynthEnvelope;
	private EnvelopePlayer myEnvelopePlayer;
	
	/** constructor builds simple synth instrument */
	public PercSineEnv() throws SynthException{
		
		add( osc = new SineOscillator() );
		add( myEnvelopePlayer = new EnvelopePlayer() );
		/* Connect envelope to amplitude of instrument */
		myEnvelopePlayer.output.connect( osc.amplitude );
		/* Add control ports. */
		addPort( frequency = osc.frequency, "Frequency" );
		addPort( amplitude = myEnvelopePlayer.amplitude, "Amplitude" );
		addPort( output = osc.output, "Output" );
		
		/* Make envelope data to describe a percussive sound. */
		buildEnvelope();
	}
	
	
	void buildEnvelope() throws SynthException {
		/* Make an envelope to describe a percussive sound. */
		double data[] =
		{
		0.001, 1.0, /* attack */
		0.030, 0.20,
		0.020, 0.10,
		0.280, 0.00,
		0.010, 0.0, /* coast to end */
		};
		mySynthEnvelope = new SynthEnvelope( data );
	}
	
	public void noteOn(int time, double frequency, double amplitude ) throws SynthException {
		// Clear previous commands.
		myEnvelopePlayer.envelopePort.clear( time );
		this.frequency.set( time, frequency );
		this.amplitude.set( time, amplitude );
		// Start the attack and coast to end of envelope.
		myEnvelopePlayer.envelopePort.queue(time, mySynthEnvelope);

	}
	public void noteOff( int time ) {
		try {
			myEnvelopePlayer.envelopePort.clear( time );
			// Queues only the last frame (index getNumFrames()-1, here 4), which ramps to 0.0 over
			// 10 ms, so a release glides down from whatever level the note has reached.
			myEnvelopePlayer.envelopePort.queue( time, mySynthEnvelope,
			mySynthEnvelope.getNumFrames() -1, 1, 16 );
		} catch (SynthException se) {
			System.out.println("PercSinEnv noteOff() error: " + se);
		}
	}

	

}
