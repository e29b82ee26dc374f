/*
 * An applet that starts JSyn, shows five number fields with PLAY and STOP buttons, and plays one
 * note per PLAY on a PercuSineIns through a one-element MusicShape. Enter in a field parses that
 * field into dar. PLAY re-reads all five fields, builds a fresh shape and launches it at once, and
 * STOP finishes the most recent shape. init starts the engine and sets JMSL.clock before start
 * creates the instrument. destroy removes the UI and stops the engine.
 */
package SolreLia;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.AppletFrame;
import com.softsynth.jsyn.Synth;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import talbedor.PercuSineIns;

////////////////////////////////////////////////////////////////////////_
/**  A very simple universal instrument, that lets the user type in
numeric values and play a note with them via a MusicShape.
Should be good enough to test a new instrument.
 */

////////////////////////////////////////////////////////////////////////_

public class TestMandelInstrument extends Applet implements ActionListener {

	 TextField fields[] = new TextField[5];

                Button playButton = new Button ("PLAY");
                Button stopButton = new Button ("STOP");
                PercuSineIns ins; 
             MusicShape musicShape;

                /**
                 * Shared by handleArray and handlePlay; values stay put between presses.
                 */
                double[] dar = new double[5]; 




	public void init() {



    // The engine must be running before the SynthClock is created and the instrument is built in
    // start.
    Synth.startEngine( 0 );

		setLayout(new BorderLayout());

		add("North", new Label("Enter values, hit ENTER after each"));

                Panel p = new Panel();
		// Six rows by two columns: five label and field pairs, then the two buttons.
		p.setLayout( new GridLayout( 6, 2 ));
                p.add(new Label("dar[0] (0.0 .. 1.0)" ));
        	p.add(fields[0]=new TextField());
                p.add(new Label("dar[1] (0.0 .. 1.0)" ));
        	p.add(fields[1]=new TextField());
                p.add(new Label("dar[2] (0.0 .. 1.0)" ));
        	p.add(fields[2]=new TextField());
                p.add(new Label("dar[3] (0.0 .. 1.0)" ));
        	p.add(fields[3]=new TextField());
                p.add(new Label("dar[4] (1..1000)" ));
        	p.add(fields[4]=new TextField());
                p.add( playButton );
                p.add( stopButton );

		fields[0].addActionListener( this );

		fields[1].addActionListener( this );
		
		fields[2].addActionListener( this );
		
		fields[3].addActionListener( this );
                
		fields[4].addActionListener( this );

                playButton.addActionListener( this );
                stopButton.addActionListener( this );

        	
                    add("Center",p);

		add("South", new UsageDisplay11());

           JMSL.clock = new SynthClock();

	}   // end init



                /**
                 * A new instrument is built on every start, and later PLAY presses use it.
                 */
                public void start() { ins = new PercuSineIns();
                        getParent().validate();
                        getToolkit().sync();
                };

                public void destroy() {
                        // Tears down the panel and the engine once the applet is done with.
                        removeAll();
   			Synth.stopEngine();
                }

void handleArray( int i) {
                        // An empty or non-numeric field throws NumberFormatException, which is not
                        // caught here.
                        dar[i] = new Double( fields[i].getText() ).doubleValue();
                }

void handlePlay() {



                for ( int i = 0; i < 5; i++) {
                        // Re-reading every field means Enter is not needed before PLAY.
                        dar[i] = new Double( fields[i].getText() ).doubleValue();
                        System.out.println(dar[i]+"");
                  }
              // Each press builds a new shape, so only the latest is kept for STOP; earlier ones
              // finish on their own.
              musicShape = new MusicShape( 5 );
                  
                     musicShape.add(dar[0],dar[1],dar[2],dar[3],dar[4]);
                     musicShape.setInstrument(ins);
                     // Launches at the current time, so the note sounds at once.
                     musicShape.launch(JMSL.now());

                                }

    	void handleStop() {

        // nothing to stop before the first PLAY
        if (musicShape != null) {
            // finish() is called on the latest shape only.
            musicShape.finish();
        }
        }

            // testing
public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Independent tests; each event source matches at most one of them.
		if( source == fields[0] ) handleArray(0);
		if( source == fields[1] ) handleArray(1);
		if( source == fields[2] ) handleArray(2);
		if( source == fields[3] ) handleArray(3);
		if( source == fields[4] ) handleArray(4);
		if( source == playButton) handlePlay();
		if( source == stopButton) handleStop();

	} // end actionPerformed
	

       public static void main (String argv[]) {
                TestMandelInstrument       applet = new TestMandelInstrument(  );
                // Hosts the applet in a window so it can run without a browser.
                AppletFrame frame = new AppletFrame( "Test Your Mandel Instrument", applet );
                frame.setSize( 300, 200 );
                frame.setVisible(true);
                frame.test();
        }


}
