/*
 * Plays Mandelbrot data on a FilteredFM circuit sent to stereo line out. play maps the first three
 * data values through scaleUp onto the modulator, carrier and cutoff frequencies, uses the fifth
 * directly as resonance and the fourth as the event's length, and schedules all of them at the
 * converted tick. open and close start and stop the circuit and the line out together.
 */
package alnevio;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

public class JWRMandelInst extends MandelInstrument 
{
    FilteredFM osc;
    LineOut myOut;
    
    
    public JWRMandelInst() throws SynthException
    {
        osc = new FilteredFM();
        myOut = new LineOut();
        
        // The outputs are crossed: low-pass goes to the right channel and high-pass to the left.
        osc.output0.connect( 0, myOut.input, 1 );
        osc.output1.connect( 0, myOut.input, 0 );
        
        // Carrier amplitude starts at zero, so the circuit stays silent until play raises it to
        // 0.15.
        osc.caramplitude.set(0.0);
        osc.modamplitude.set(20.0);
    }
    
    /**
     *  Start units running at specified time.
     */
    public double open( double playTime )
    {
        int itime = (int)JMSL.clock.timeToNative( playTime );
       
        osc.start( itime );
        myOut.start( itime );       
        
        return playTime;
    }
    
    /**
     *  Stop JSyn units at specified time.
     */
    @Override
    public double close( double playTime )
    {
        int itime = (int)JMSL.clock.timeToNative( playTime );
        
        osc.stop( itime );
        myOut.stop( itime );
        
        return playTime;
    }
    
    /**
     * Unlike play, setAll changes the ports immediately, sets the modulator frequency to dar[0]
     * times 2500 without the 80 Hz offset, and leaves both amplitudes alone.
     */
    public void setAll( double [] dar )
    {
    	 osc.freq1.set(  dar[0] * 2500.0);   
    	 osc.freq2.set(scaleUp(dar[1]));  
    	 osc.cutoff.set(scaleUp(dar[2]));
    	 osc.resonance.set(dar[4]);  
    }
    
    public void pleaseStopNow()
    {
        osc.caramplitude.set(0.0);
    }
    
    @Override
    public double play( double playTime, double timeStretch, double[] dar )
    {
        int itime = (int)JMSL.clock.timeToNative( playTime );
        osc.freq1.set( itime, scaleUp(dar[0]));
        osc.freq2.set( itime, scaleUp(dar[1]));
        osc.cutoff.set( itime, scaleUp(dar[2]));
        osc.caramplitude.set( itime, 0.15);
        osc.modamplitude.set( itime, 40.0);
        osc.resonance.set( itime, dar[4] );
        
        double distance = dar[3];
        double duration = Math.max( distance, 0.01);
        
        return  playTime + duration * timeStretch;
    }
    
       
    /**
     * A linear map from 0..1 to 80..1080 Hz; for example, 0.5 gives 580.
     */
    double scaleUp(double x)
    {
           return 1000 * x + 80;
    }
    
    public static void main (String args[])
    {
        Synth.startEngine(0);
        JMSL.clock = new SynthClock();
        JWRMandelInst jwr = new JWRMandelInst();
        double[] dar = { 0.5, 0.5, 0.5, 0.5, 0.5};
        jwr.open(JMSL.now());
        jwr.play(JMSL.now(), 1.0, dar);
       
    }
}
