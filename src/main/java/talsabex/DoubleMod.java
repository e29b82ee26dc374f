/*
 * Builds a note whose sine frequency is set by the product of a band-limited sawtooth and a square
 * oscillator plus an envelope. The saw and square outputs meet in a MultiplyUnit. That product and
 * the EnvelopePlayer's output are summed in an AddUnit, and the sum drives the sine's frequency,
 * so the envelope moves the pitch rather than the loudness. Control ports expose the amplitudes
 * and frequencies of the two modulators and the amplitude of the sine. setStage restarts the note
 * and queues the envelope for on, queues its release for off, and ignores any other stage.
 */
package talsabex;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SawtoothOscillatorBL;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SquareOscillatorBL;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

public class DoubleMod extends SynthNote
{
    SawtoothOscillatorBL sawOscBl;
    SquareOscillatorBL sqrOscBl;
    MultiplyUnit mult;
    AddUnit add;
    SineOscillator sinOsc;
    
    /** Amplitude envelope wavetable */
    SynthEnvelope envelope;
    /** Envelope player */
    EnvelopePlayer envPlay;
    
    /** mod osc 1 amplitude */
    public SynthInput  modAmp1;
    /** mod osc 2 amplitude */
    public SynthInput modAmp2;
    /** mod osc 1 frequency */
    public SynthInput ModFreq1;
    /** mod osc 2 frequency */
    public SynthInput ModFreq2;
    
    /**
     * Uses the shared synth context, so callers need not pass one.
     */
    public DoubleMod ()
    {
        this( Synth.getSharedContext() );
    }
    
    public DoubleMod (SynthContext synthContext)
    {
        super(synthContext);
        
        add( sawOscBl = new SawtoothOscillatorBL(synthContext) );
        
        add( sqrOscBl = new SquareOscillatorBL(synthContext) );
        
        add( mult = new MultiplyUnit( synthContext ) );
        
        add( add = new AddUnit( synthContext ) );
        
        add( sinOsc = new SineOscillator( synthContext ) );
        
        // Pairs of duration and value, six frames in all; the last value is zero, so the release
        // ends on zero.
        double data[] =
        {  
            1.7838495058372525,    0.6984126984126984,
            1.3098449533186751,    0.3412698412698413,
            1.4041602103597934,    0.6322751322751323,
            0.9747969913839376,    0.7062706270627063,
            2.3108977790816434,    0.4523809523809524,
            
            1.7920185414367977,    0.0  //releases must stop on 0
        };
        
        envelope = new SynthEnvelope( synthContext, data );
        
        data = null;
        
        // No sustain loop.
        envelope.setSustainLoop( -1, -1  );
        // No release loop.
        envelope.setReleaseLoop( -1, -1  );
        
        add( envPlay = new EnvelopePlayer(synthContext) );
        
        // Conections
        sawOscBl.output.connect( mult.inputA );
        sqrOscBl.output.connect( mult.inputB );
        
        mult.output.connect( add.inputA );
        
        add.output.connect( sinOsc.frequency );
        
        addPort( modAmp1 = sawOscBl.amplitude, "modAmp1" );
        // setup takes minimum, default and maximum, so this port ranges over 0..3000 and starts at
        // 190.5.
        modAmp1.setup( 0.0, 190.5, 3000.0 );
        
        addPort( modAmp2 = sqrOscBl.amplitude, "modAmp2" );
        modAmp2.setup( 0.0, 300, 3000.0 );
        
        addPort( amplitude = sinOsc.amplitude, "amplitude" );
        amplitude.setup( 0.0, 0.0, 1.0 );
        
        addPort( output = sinOsc.output, "output" );
        
        addPort( ModFreq1 = sawOscBl.frequency, "ModFreq1" );
        ModFreq1.setup( 0.0, 440.0, 3000.0 );
        
        // The envelope output is summed with the modulator product, so its values offset the sine
        // frequency from the modulated value.
        envPlay.output.connect( add.inputB );
        
        addPort( ModFreq2 = sqrOscBl.frequency, "ModFreq2" );
        ModFreq2.setup( 0.0, 440.0, 3000.0 );
    }
    
    
    public void setStage( int time, int stage ){
        
        switch( stage )
        {
        case 0: // On
            // Stopping, clearing and restarting at the same tick drops any frames left from a
            // previous note, so each On begins the envelope from its start.
            stop( time );
            envPlay.envelopePort.clear(time);
            // Queue up one loop.
            envPlay.envelopePort.queueOn( time, envelope );
            start( time );
            break;
            
        case 1: // Off
            envPlay.envelopePort.queueOff( time, envelope );
            break;
            
        default:
            break;
        }
    }
}
