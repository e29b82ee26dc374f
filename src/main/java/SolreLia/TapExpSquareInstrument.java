/*
 * Plays an ExpSquareCircuit through a 3x3 SynthMixer that also feeds and returns a MultiTapDelay,
 * and ends in a stereo LineOut. The constructor builds and routes the units but starts none of
 * them. open starts all four at the scheduled time. play sets the delay feedback, pan and one note
 * per data point. close schedules noteOff and stops every unit 2.5 seconds after the given time,
 * leaving room for the echo tail.
 */
package SolreLia;

import elvovik.ExpSquareCircuit;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.circuits.MultiTapDelay;

public class TapExpSquareInstrument extends MandelInstrument {


        ExpSquareCircuit circuit;

        LineOut unitOut;
        MultiTapDelay myReverb;
       SynthMixer mixer;


	private double minFreq;
	private double maxFreq;

public TapExpSquareInstrument(double steepness) {
    minFreq = 10;
    maxFreq = 1000;


    try{
        circuit = new ExpSquareCircuit(steepness);

	    unitOut = new LineOut();
        double delays[] = {0.05, 0.119, 0.2901};
        double gains[] = {0.3, -0.4, -0.3};
        // Three taps, each delay in seconds paired with the gain at the same index.
        myReverb = new MultiTapDelay(delays, gains);
        mixer = new SynthMixer(3, 3);
            // connect delay circuits
       	mixer.connectInput (0, circuit.output, 0);
        mixer.connectInput (1, circuit.output, 0);

        mixer.connectOutput (0, unitOut.input, 0);
        mixer.connectOutput (1, unitOut.input, 1);
        mixer.connectOutput (2, myReverb.input, 0);
        mixer.connectInput (2, myReverb.output, 0);
        // connect mixer to lineout
        mixer.setGain (0, 0, 0.5);
        mixer.setGain (1, 1, 0.5);
        // centered reverb
        mixer.setGain (2, 0, 0.5);
        mixer.setGain (2, 1, 0.5);
        mixer.setGain(0, 2, 0.5);
        mixer.setGain(1, 2, 0.5);

        // start mixer and out: done in open()
        } catch (SynthException e) {
        System.err.println(e);

    }
 }

	public TapExpSquareInstrument() {
        // Default steepness is 32.
        this(32.0);
	    }



public double open(double dtime) throws InterruptedException {

        try{
            // Every unit starts at the same native time, so the circuit, delay, mixer and line out
            // begin together.
            int itime = (int) JMSL.clock.timeToNative(dtime);
        	circuit.start(itime);
        	myReverb.start(itime);
        	mixer.start(itime);
    	    unitOut.start(itime);


        } catch (SynthException e) {
            System.err.println(e);
         }

	    return dtime;
}
public double close(double dtime) throws InterruptedException {
     try{
	    int itime = (int) JMSL.clock.timeToNative(dtime);
	    // Everything stops 2.5 s after dtime, but dtime itself is returned as the close time.
	    int offtime = (int) JMSL.clock.timeToNative(dtime + 2.5);

        circuit.noteOff(offtime);
	   circuit.stop(offtime);
       myReverb.stop(offtime);
       mixer.stop(offtime);
    	   unitOut.stop(offtime);


		JMSL.out.println("TapExpSineInstrument.close() stop()'ed its JSyn units");
        } catch (SynthException e) {
            System.err.println(e);
            }

        return dtime;
	}


 public double play(double dtime, double timeStretch, double[] dar) {
        int itime = (int) JMSL.clock.timeToNative(dtime);

	// Convert Mandelbrot array into local coordinate system.
	double azNormal = dar[0];
	double bzNormal = dar[1];
	double magnitudeNormal = dar[2];
	double distanceNormal = dar[3];
	int kount = (int) dar[4];
        // just to fine tune for demo - choose diff parameter than one you use for fr
        double feedback =  dar[4]/1000.0;
                        try {
                            myReverb.feedback.set(feedback);
            } catch (SynthException e) {
                        JMSL.out.println(e+"");
            }
     	// Example: azNormal 0.5 gives (1000 - 10) * 0.5 + 10 = 505 Hz, and bzNormal 0..1 gives pan
     	// -1..1.
     	double freq = (maxFreq-minFreq) * (azNormal) + minFreq;
    	double pan = (bzNormal) * 2.0 - 1.0;
	double amp =  magnitudeNormal;
    	
        circuit.setPan(itime,pan);
    	circuit.noteOn(itime,freq, amp);
    	    
    	
    	// The next start time is delegated to the inherited myTimeFunction, given the same
    	// arguments.
    	return (myTimeFunction.getPlayTime(dtime, timeStretch,dar));
 }


	public static void main(String argc[]) {

            MusicShape s = new MusicShape(5);
            int numEls = 4;
            for (int i = 0; i < numEls; i++){
                // Alternates elements: i even gives az 0.5 and a second value of 1.0 (pan 1), i odd
                // gives az 0.75 and 0.0 (pan -1). The fifth value i*1000/4 yields 0, 250, 500 and
                // 750, so feedback runs 0..0.75.
                double pan = 1.0 - (i%2);
    	        double az = 0.5  + (i%2) * 0.25;
    	        s.add(az, pan,  1.0, 1.0, i*1000/numEls);
            }
	    try {
            // The engine and clock are set up before launch, because play converts times through
            // JMSL.clock.
            Synth.startEngine( 0 );
        	JMSL.clock = new SynthClock();
             s.setInstrument (new TapExpSquareInstrument(10.0));
    	        s.launch (JMSL.now()+2);
            } catch (SynthException e) {JMSL.out.println( "Synth error: " + e );}
		

    }
}
