/*
 * Builds a white-noise note whose amplitude input is driven by a one-shot envelope. The
 * constructor wires an EnvelopePlayer into the noise unit's amplitude and exposes the player's
 * amplitude, which scales the envelope, and the noise output as the note's ports. noteOn clears
 * any frames still queued and then queues the whole envelope at the given tick, so each call
 * restarts the shape from its first frame.
 */
package fenratia;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;

public class NoiseTester extends SynthNote
{
    WhiteNoise myNoise;
    /** Envelope wave table */
    SynthEnvelope noiseEnv;
    /** Envelope Player */
    EnvelopePlayer noiseEnvPlay;
    
    public NoiseTester() throws SynthException
    {
        add( myNoise = new WhiteNoise() );
        
        // Pairs of duration and level, eight frames in all; the last level is zero, so the noise
        // is silent once the final frame ends.
        double data[] =
        {
        		0.00549153239314983,   0.6124668070761534,
        		0.34787539606215745,   0.26708792482037824,
        		0.08028926252615219,   0.20216349384127286,
        		0.011535076759775062,   0.2839538253842294,
        		0.043391911997495855,   0.7002286844720675,
        		0.004135689739122425,   0.6407385166752397,
        		 0.00941236292439324,   0.9089536305772937,
                 0.002501052076056408,   0.0 //releases must stop on 0
        };
        
        noiseEnv = new SynthEnvelope( data );
        
        add( noiseEnvPlay = new EnvelopePlayer() );
        noiseEnvPlay.output.connect( 0, myNoise.amplitude, 0 );
        
        addPort( amplitude = noiseEnvPlay.amplitude );
        addPort( output = myNoise.output, "output" );
    }
    
    public void noteOn( int time, double frequency, double amplitude ) throws SynthException
    {
        // Clearing first drops frames left from an earlier note, so the new envelope starts at
        // once instead of waiting behind them.
        noiseEnvPlay.envelopePort.clear(time);
        
        this.amplitude.set(time, amplitude);
        
        // Queue up one loop.
        noiseEnvPlay.envelopePort.queue( time, noiseEnv, 0, noiseEnv.getNumFrames() );
    }
    
    public static void main( String args[] )
    {
        try
        {
        	Synth.startEngine(0);
            new NoiseTester();
        }
        catch (SynthException e)
        {
            System.out.println( "JSyn trouble: " + e );
        }
    }
    
}
