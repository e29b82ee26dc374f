/*
 * Drives the MandelAM circuit as a JMSL instrument, with a demo that plays random notes through
 * it. open starts the stereo line output, play maps one five-value element onto the circuit's
 * ports and queues its attack and release, and close stops output and circuit two time units after
 * the given stop time.
 */
package bravovio;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Really simple AM circuit
 */
public class MandelAMInstrument extends MandelInstrument 
{
	LineOut out;
	
	MandelAM circuit;
		
	
	public static void main(String[] args)
	{
		Frame f = new Frame();
		f.setSize(320, 200);
		f.addWindowListener(new WindowAdapter()
				{

					public void windowClosing(WindowEvent e) {
						Synth.stopEngine();
			            System.exit(0);
						
					}
					
				}
		);
		f.setVisible(true);
		Synth.startEngine(0);
		
		// SynthClock turns JMSL times into JSyn ticks, and the 0.1 advance schedules events that
		// far ahead of when they sound.
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance(.1);

		// Fill a shape with random test data
		MusicShape s = new MusicShape(5);
		for(int i=0; i<100; i++) 
		{
			s.add(JMSLRandom.choose(), JMSLRandom.choose(), JMSLRandom.choose(), JMSLRandom.choose(), i*10);
		}
		s.setRepeats(10);
		s.setInstrument(new MandelAMInstrument());
		s.launch(JMSL.now());
	}
	public MandelAMInstrument()
	{
		out = new LineOut();
		circuit = new MandelAM();
		
		// Connect the synth to the stereo line output
		circuit.output.connect(0, out.input, 0 );
		circuit.output.connect(1, out.input, 1 );		
	}

	public double close(double stopTime)
	{
		int itime = (int)JMSL.clock.timeToNative(stopTime + 2);
		out.stop(itime);
		circuit.stop(itime);
		return stopTime;
	}
	
	
	public double open(double startTime) 
	{
		int itime = (int)JMSL.clock.timeToNative(startTime);
		out.start(itime);
		return startTime;
	}

	public double play(double playTime, double timeStretch, double[] dar) 
	{
		// The 0.01 floor keeps a zero value from making a note with no length.
		double duration = Math.max(dar[3], .01);
		
		int itime = (int)JMSL.clock.timeToNative(playTime);
		int reltime = (int)((JMSL.clock.getNativeRate() * duration * timeStretch));
		int stealTime = (int)((JMSL.clock.getNativeRate() * duration * timeStretch) + 0.7);		
		
	      double freq 			= dar[0] * 1000.0;
	      double mod_freq1 		= dar[1] * 500.0;
	      // Maps 0..1 onto the -1..1 pan range, with 0.5 at centre.
	      double pan			= dar[2] * 2.0 - 1.0;
	      double mod_depth2		= dar[3] / 2.0;
	      // For the demo's largest index value, 990, this gives 0.495, just under the port's 0.5
	      // top.
	      double mod_depth1		= dar[4] / 1000.0 / 2.0;
	      
	      circuit.amplitude.set(itime, (dar[0]+dar[1])/2.0);
	      circuit.frequency.set(itime, freq);
	      circuit.mod_frequency1.set(itime, mod_freq1);
	      circuit.mod_depth1.set(itime, mod_depth1);
	      circuit.mod_depth2.set(itime, mod_depth2);
	      circuit.panning.set(itime, pan);
	      
	      circuit.setStage(itime, 0);
	      // Release falls exactly at the end time this method returns.
	      circuit.setStage(itime + reltime, 1);

	      return playTime + duration*timeStretch;
	}
}
