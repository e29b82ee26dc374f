/*
 * Turns normalized point data into notes on a MyCircuit routed to LineOut. open and close convert
 * JMSL seconds to native ticks to start and stop both units. play maps five values from dar to
 * pitches, level and pan, triggers the note, and returns its end time.
 */
package belbevia;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

public class MyMInstrument extends MandelInstrument
	{
	MyCircuit circuit;
	LineOut myOut;
	 /**
	  * These bounds form the linear frequency range used in play.
	  */
	 private double minFreq = 40.0;
	 private double maxFreq = 12000.0;
	
	/** This is the constructor for MyMInstrument. It creates the circuit and hooks it up
	 * to the Syth's LineOut.
	 */
	 public MyMInstrument()
		{
		try
			{
			circuit = new MyCircuit();
			myOut = new LineOut();
			//Connect both the circuit's right and left channels to the LineOut.
			circuit.output.connect(0,myOut.input,0);
			// Channel 0 of the circuit's stereo output goes to LineOut input 0, and channel 1 goes
			// to input 1.
			circuit.output.connect(1,myOut.input,1);
			}
		catch (SynthException e) { System.err.println(e);	}
		}
		
	
	/** <code>open()</code> allows an Instrument to initialize the sound production process. It starts the 
	* circuit at time which is a native time for the Synth.
	*	@param time Time to open Instrument
	*/
	@Override
	public double open(double time) throws InterruptedException
		{
		try {
			// JMSL seconds are converted to Synth native ticks, and the circuit and LineOut both
			// start at that tick.
			int itime = (int) JMSL.clock.timeToNative(time);
			
		circuit.start(itime);
		
		myOut.start( itime );
		} catch (SynthException e) { System.err.println(e); }
		return time;	}
	
	
	/** close()<br>	
	*  Ends the note being played and stops the circuit and the LineOut
	 * half a second later.
	 *@param time the time to stop playing. 
	 @see LineOut#stop 
	*/
	@Override
	public double close(double time) throws InterruptedException
		{
		try	{
			int itime = (int) JMSL.clock.timeToNative(time);
			// used to modify the abruptness the end note
			double timeP2 = time + 0.5; // 0.5 seconds after current note
			// The stop is scheduled half a second after noteOff, so the restarted envelopes play
			// for that long before the circuit and LineOut stop.
			int offtime = (int) JMSL.clock.timeToNative(timeP2);
			
			circuit.noteOff(itime);
			circuit.stop(offtime);
			
			myOut.stop( offtime );
			
			} catch (SynthException e) { System.err.println(e); }
		return time;	}
		
	
	/** play()
	* This is the method that is called when a sound is requested. 
	* The location in the data array are normalized between 0 and 1. You can
	* re-scale them or use them as is.
	*
	 * @param timeSec double The time in seconds to initiate playing of the instrument.
	* @param stretch double The factor you should stretch all durations by. This number
	* is multiplied by the length of each note.
	 * @param dar double[] An array of digested point data. Points range from "0.0" to "1.0".
	 * @return double The ending time for this note: timeSec + the note duration.
	*/
	@Override
	public double play(double timeSec, double stretch, double dar[])
		{
		// dar must hold at least five values, since indices 0 to 4 are read.
		int itime = (int)JMSL.clock.timeToNative(timeSec);
		
		int time = Synth.getTickCount();
		int randomOffset = JMSLRandom.choosePlusMinus(30);
		
		// Move the application's "normalized" data into understandable frequency and amplitude ranges for the circuit
 		double az = dar[0];
		double bz = dar[1];
		double magnitude = dar[2];
		double distance = dar[3];
		int kount = (int) dar[4];
		
		// Frequency change for both oscillators
		double freq = (maxFreq - minFreq) * az + minFreq;
		// The mapping is linear over 40–12000 Hz. For example, az = 0.5 gives 11960 * 0.5 + 40 =
		// 6020 Hz. freq2 uses distance the same way.
		double freq2 = (maxFreq - minFreq) * distance + minFreq;
		
		// Panning between left and right
		double pan = Math.sin(kount);
		
		// Amplitude change for both oscillators
		double amp = ((magnitude + bz)/1.2) - (distance/30.0) + (az/5.0);
		
		// Pan is sin(kount), always within -1..1; kount 0 gives 0, the centre. For amplitude,
		// magnitude 0.6, bz 0.6, distance 0.3 and az 0.5 give 1.0 - 0.01 + 0.1 = 1.09.
		circuit.setPan(itime, pan);
		 circuit.noteOn(itime, freq, amp, freq2);
		
		// The duration has a floor of 0.01 and is scaled by stretch. For example, distance 0.3 and
		// stretch 2 end the note 0.6 s later.
		double durTime = Math.max(distance, 0.01);
	  	return timeSec + durTime*stretch;
		}
	}
