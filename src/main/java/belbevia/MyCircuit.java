/*
 * Packages a ring-modulated two-oscillator voice as a single JSyn SynthNote. A triangle and a
 * sawtooth oscillator each take their amplitude from their own EnvelopePlayer, their outputs are
 * multiplied, and the product goes through a PanUnit to a two-channel output port. The constructor
 * builds and wires the units, publishes ports, zeroes the controls and compiles. After that,
 * noteOn sets pitches and levels and starts both envelopes, noteOff restarts them, and setPan
 * moves the mix.
 */
package belbevia;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SawtoothOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.TriangleOscillator;

class MyCircuit extends SynthNote
	{
	TriangleOscillator myOsc;
	SawtoothOscillator sawOsc;
	private SynthEnvelope mySynthEnvelope;
	private SynthEnvelope mySynthEnvelope2;
	private EnvelopePlayer myEnvelopePlayer;
	private EnvelopePlayer myEnvelopePlayer2;
	PanUnit myPanner;
	MultiplyUnit myMultiplier;
	
	/** Here are the public ports for MyCircuit. */
	public SynthInput triAmp;
	public SynthInput triFreq;
	public SynthInput sawAmp;
	public SynthInput sawFreq;
	public SynthOutput outputR;
	public SynthInput panValue;
	
	/** MyCircuit constructor
	 * A triangle and a sawtooth oscillator, each with its own envelope,
	 * multiplied together and panned.
	 */
	public MyCircuit() throws SynthException
		{
		// Add all units to the circuit
		add(myOsc = new TriangleOscillator());
		add(sawOsc = new SawtoothOscillator());
		add(myPanner = new PanUnit());
		add(myEnvelopePlayer = new EnvelopePlayer());
		add(myEnvelopePlayer2 = new EnvelopePlayer());
		add(myMultiplier = new MultiplyUnit());
		
		/** envelope for the triangle oscillator's amplitude
		*  (data1: envelope for the sawtooth oscillator's amplitude)
		*/
		double[] data =
		{
			0.2, 0.5,
			0.7, 0.8,
			0.01, 0.1
		};
		
		// Each pair is duration then level, giving three frames. For the triangle envelope that is
		// 0.2 s to 0.5, then 0.7 s to 0.8, then 0.01 s to 0.1. The sawtooth envelope uses
		// different timings and levels.
		double[] data1 =
		{
			0.3, 0.3,
			0.8, 0.75,
			0.11, 0.1
		};
		
		// Set up the circuit connections
		myEnvelopePlayer.output.connect(myOsc.amplitude);
		// Because the two oscillator signals are multiplied rather than summed, the final level is
		// the product of both envelopes. If either envelope is at zero, the whole voice is silent.
		myEnvelopePlayer2.output.connect(sawOsc.amplitude);
		myOsc.output.connect(myMultiplier.inputA);
		sawOsc.output.connect(myMultiplier.inputB);
		myMultiplier.output.connect(myPanner.input);
		
		// make the ports public
		addPort(triAmp = myEnvelopePlayer.amplitude, "amplitude");
		// These fields alias the inner units' ports, so setting triAmp sets
		// myEnvelopePlayer.amplitude directly.
		addPort(triFreq = myOsc.frequency, "frequency");
		addPort(sawAmp = myEnvelopePlayer2.amplitude, "amplitude");
		addPort(sawFreq = sawOsc.frequency, "frequency");
		addPort(panValue = myPanner.pan, "pan value");
		// This assigns the output field inherited from SynthNote, which is the field the
		// instruments connect to LineOut.
		addPort(output = myPanner.output, "stereo output");
		
		
		// Set the signal type of the frequency ports
		triFreq.setSignalType(2);
		sawFreq.setSignalType(2);
		
		// Silence until NoteOn()
		triFreq.set(0.0);
		triAmp.set(0.0);
		// Zero frequency and amplitude keep the voice silent until noteOn sets real values.
		sawFreq.set(0.0);
		sawAmp.set(0.0);
		
		mySynthEnvelope = new SynthEnvelope(data);
		mySynthEnvelope2 = new SynthEnvelope(data1);
		
		// compile() is called last, after every unit has been added and connected.
		compile();
		}
		
	/** Play a note!
	 */
	public void noteOn(int time, double frq, double ampl, double frq2) throws SynthException
		{
		// The same ampl scales both envelopes, while frq and frq2 tune the two oscillators
		// independently. Any SynthException is printed and not rethrown.
		try
			{
			myOsc.frequency.set(time, frq);
			myEnvelopePlayer.amplitude.set(time,ampl);
			// queue up the attack envelope 
			myEnvelopePlayer.envelopePort.clear(time);
			// Clearing first drops any frames still queued from an earlier note, so the new
			// envelope starts fresh at time.
			myEnvelopePlayer.envelopePort.queue(time, mySynthEnvelope);
			
			sawOsc.frequency.set(time, frq2);
			myEnvelopePlayer2.amplitude.set(time,ampl);
			// queue up the attack envelope 
			myEnvelopePlayer2.envelopePort.clear(time);
			myEnvelopePlayer2.envelopePort.queue(time, mySynthEnvelope2);
			}
		catch ( SynthException se )
			{
			System.out.println("ExpSineInstrument noteOn() error: "+se);
			}
		}
		
	/** Clears both envelope players and queues their envelopes again at the given time.
	*/
	public void noteOff(int time) 
		{
  		try
			{
			// This does not queue a separate release shape. Each player is cleared and its full
			// envelope is queued again from the start at time.
			myEnvelopePlayer.envelopePort.clear(time);
			myEnvelopePlayer.envelopePort.queue(time, mySynthEnvelope);
			
			myEnvelopePlayer2.envelopePort.clear(time);
			myEnvelopePlayer2.envelopePort.queue(time, mySynthEnvelope2);
			}
		catch ( SynthException se )
  			{
  			System.out.println("ExpSineInstrument noteOff() error: "+se);
  			}
		}
		

	 
	// panning for right/left speaker
	public void setPan(int time, double pan)
		{
		try
			{
			// The pan value is scheduled at time on the PanUnit. Errors are printed rather than
			// propagated.
			myPanner.pan.set(time,pan);
			}
		catch (SynthException e)
  			{
  			System.out.println("pan trouble: "+e);
  			}
		}
	}
