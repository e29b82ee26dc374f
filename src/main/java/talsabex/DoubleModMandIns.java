/*
 * Provides an applet, also runnable in a window, for trying a DoubleModMandel by hand. Five text
 * fields hold the values that become the data array: three in 0..1, a distance in 0..1 and an
 * iteration count up to 1000. start brings up the synth engine, installs a SynthClock as the JMSL
 * clock and opens the instrument. Play parses the fields into the shared array and plays one event
 * at the current time, and Random Values refills the fields. stop closes the instrument before
 * shutting the engine down.
 */
package talsabex;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DoubleModMandIns extends Applet
implements ActionListener
{
    TextField azField, bzField, magField, distField, iterField;
    Button playButton, randomButton;
    
    MandelInstrument myMandelInstrument;
    /**
     * Allocated once in init and overwritten in full on every Play, so it holds the values last
     * played.
     */
    double dar[];
    
    public void init()
    {
        setLayout( new GridLayout(0,2));
        add( new Label( "az (0..1)") );
        add( azField = new TextField( "0.00") );
        
        add( new Label( "bz (0..1)") );
        add( bzField = new TextField( "0.00") );
        
        add( new Label( "magnitude (0..1)") );
        add( magField = new TextField( "0.00") );
        
        add( new Label( "distance travelled (0..1)") );
        add( distField = new TextField( "0.00") );
        
        add( new Label("iteration count (0..1000)") );
        add( iterField = new TextField("0") );
        
        add( randomButton = new Button("Random Values") );
        add( playButton = new Button("Play") );
        
        randomButton.addActionListener( this );
        playButton.addActionListener( this );
        
        dar = new double[5];
        
    }
    
    public void start()
    {
        Synth.startEngine(0);
        
        // With a SynthClock installed, JMSL times convert to synth engine ticks, which the
        // instrument's timeToNative calls depend on.
        JMSL.clock = new SynthClock();
        
        myMandelInstrument = new DoubleModMandel();
        
        try
        {
            myMandelInstrument.open( JMSL.now() );
        }
        catch( InterruptedException e ){}
    }
    
    public void stop()
    {
        try
        {
            // Closing before stopEngine lets the instrument schedule its unit stops while the
            // engine is still running.
            myMandelInstrument.close( JMSL.now() );
        }
        catch( InterruptedException e ){}
        
        Synth.stopEngine();
    }
    
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();
        if( source == playButton ) handlePlay();
        if( source == randomButton) handleRandom();
    }
    
    void handlePlay()
    {
        // Each field must hold a number; text that Double cannot parse throws
        // NumberFormatException, and no event is played.
        dar[0] = new Double( azField.getText() ).doubleValue();
        dar[1] = new Double( bzField.getText() ).doubleValue();
        dar[2] = new Double( magField.getText() ).doubleValue();
        dar[3] = new Double( distField.getText() ).doubleValue();
        dar[4] = new Double( iterField.getText() ).doubleValue();
        // The instrument exists only after start, so a Play pressed before then is ignored.
        if( myMandelInstrument != null ) myMandelInstrument.play( JMSL.now(), 1.0, dar );
    }
    
    void handleRandom()
    {
        azField.setText( (new Double( JMSLRandom.choose()) ).toString() );
        bzField.setText( (new Double( JMSLRandom.choose()) ).toString() );
        magField.setText( (new Double( JMSLRandom.choose()) ).toString() );
        distField.setText( (new Double( JMSLRandom.choose()) ).toString() );
        // The iteration field gets an integer from choose(1000); the other fields get doubles from
        // choose().
        iterField.setText( String.valueOf( JMSLRandom.choose(1000) ) );
    }
    
    public static void main( String[] args )
    {
        JMSLRandom.randomize();
        DoubleModMandIns applet = new DoubleModMandIns();
        Frame f = new Frame("MandelInstrument tester");
        f.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e ){ System.exit(0);}
        } );
        f.add( applet, BorderLayout.CENTER );
        // Outside a browser nothing calls the applet's life-cycle methods, so main calls init and
        // start itself before showing the frame.
        applet.init();
        applet.start();
        f.setSize ( 400, 200 );
        f.setVisible( true );
    }
}
