/*
 * Plays Mandelbrot data on a DoubleMod note sent identically to both line-out channels. play sets
 * the note's ports from the data at the converted start tick. It then schedules an On, an Off at
 * half the event length and a stage 2 at nine-tenths of it, and returns the next event time.
 */
package talsabex;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class DoubleModMandel extends MandelInstrument
{
    LineOut out;
    DoubleMod circuit;
    
    public DoubleModMandel()
    {
        out = new LineOut();
        circuit = new DoubleMod();
        circuit.output.connect( 0, out.input, 0 );
        circuit.output.connect( 0, out.input, 1 );
    }
    
    
    /**
     *  Start our JSyn units running, at time @param startTime
     */
    public double open( double startTime )
    {
        int itime = (int)JMSL.clock.timeToNative( startTime );
        
        out.start( itime );
        circuit.start( itime );
        
        return startTime;
    }
    
    
    /**
     *  Stop our JSyn units from running, at time @param stopTime
     */
    public double close( double stopTime )
    {
        int itime = (int)JMSL.clock.timeToNative( stopTime );
        
        out.stop( itime );
        circuit.stop( itime );
        
        return stopTime;
    }
    
    public double play( double playTime, double timeStretch, double [] dar )
    {
        double duration = Math.max( dar[3], 0.01 );
        
        int itime = (int)JMSL.clock.timeToNative( playTime );
        
        // Event length in native ticks times a fraction; with a rate of 44100, a duration of 0.2
        // and a timeStretch of 1, reltime is 4410 and hardreltime is 7938.
        int reltime = (int)( JMSL.clock.getNativeRate() * duration * timeStretch * 0.5 );
        
        int hardreltime = (int)( JMSL.clock.getNativeRate() * duration * timeStretch * 0.9 );
        
        double ModFreq1 = dar[0] * 3000.0;
        double ModFreq2 = dar[1] * 3000.0;
        double Amp = dar[2];
        
        // modAmp1
        double ModAmp1 =  dar[3]*3000.0;
        // modAmp2
        double ModAmp2 = dar[4] * 3;
        circuit.ModFreq1.set( itime ,ModFreq1 );
        circuit.ModFreq2.set( itime, ModFreq2 );
        circuit.amplitude.set( itime, Amp );
        circuit.modAmp1.set( itime,  Math.max(0.5, ModAmp1));
        circuit.modAmp2.set( itime, Math.max(0.5, ModAmp2));
        
        
        circuit.setStage( itime, 0 ); // on
        circuit.setStage( itime + reltime, 1 );  // off using release in envelope
        // Stage 2 falls into setStage's default branch, which changes nothing.
        circuit.setStage( itime + hardreltime, 2 );
        
        return  playTime + duration * timeStretch;
    }
    
}
