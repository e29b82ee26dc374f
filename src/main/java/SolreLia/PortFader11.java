/*
 * Wraps a horizontal AWT scrollbar so it drives one JSyn SynthVariable. The constructor turns the
 * start value into an integer slider position, writes the start value to the port and shows it.
 * Each later slider move is turned back into a double, written to the port and shown in the value
 * label. Both conversions are linear maps that share min, max and RANGE, so min must differ from
 * max. The panel lays out as a three-column grid: name, slider, value.
 */
package SolreLia;

import com.softsynth.jsyn.SynthAlert;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthVariable;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class PortFader11 extends Panel implements AdjustmentListener {

/*
 	set up a slider for adjusting one JSyn input port
 	in response to adjustment events on the slider
 	NOTE: due to shortcomings in numerical resolution in ther 
 		Java Scrollbar class, the change from old value to new is
 		about 1 part in 100.
 */


    SynthVariable inPort;
    String portName; // name of input port we are setting
    String aliasName; // what we call it in this class
    Scrollbar fader;
    Label nameLabel;
    Label valueLabel;
    double min;  // get from JSyn port in future?
    double max;
    /**
     * Every constructor replaces this with steps, which is 100 for the two shorter constructors.
     */
    int RANGE = 100; // default RANGE of scrollbar values
  
  /* 
  	CONSTRUCTION AND CALIBRATION 
  */
    public PortFader11(SynthVariable inPort, String aliasName,
     double startValue, double min, double max, int steps )
    {

        super();

        this.inPort = inPort;
        this.aliasName = aliasName;
        this.min = min;
        this.max = max;

        setLayout(new GridLayout(0, 3));

        nameLabel = new Label(aliasName);
        add(nameLabel);

        RANGE = steps;

        // scroll values are in units of RANGE/10 with 10 visable units.
        // thus scroll will NEVER reach the max value, but thumb will.
        int visible = RANGE / 10;
        // With steps 100, visible is 10 and the maximum is 110. An AWT Scrollbar's value runs from
        // its minimum to maximum minus visible, so positions are 0..100, and position 100 maps to
        // max. If steps is below 10, visible becomes 0.
        fader = new Scrollbar(Scrollbar.HORIZONTAL,
         doubleToFader(startValue), visible,
          0, RANGE + visible);
        add(fader);

        valueLabel = new Label("0.0");
        add(valueLabel);

        // Writes the exact start value rather than the truncated slider position, so the port and
        // label begin precisely at startValue.
        setPort(startValue);
     
        // The listener is registered last, so setting up the slider does not call back into
        // setPort.
        fader.addAdjustmentListener(this);

    }
    
    public PortFader11( SynthVariable inPort, double startValue,
                double min, double max )
    {
      // Takes the label text from the port's own alias.
      this( inPort, inPort.getAlias(), startValue,
         min, max, 100 );
    }           

    public PortFader11( SynthVariable inPort, String aliasName,
                double startValue, double min, double max )
    {
      this( inPort, aliasName, startValue,min, max, 100 );
    }           



  /*
  	NUMERICAL CONVERSIONS
  */

    double faderToDouble(int val)
    {
        // Example with min 0, max 1000 and RANGE 100: position 25 gives 25 * 1000 / 100 + 0 = 250.
        return val * (max - min) / RANGE + min;
    }
    
    int doubleToFader(double fval)
    {
        // The cast truncates toward zero, so with the same bounds 257 gives position 25, which
        // reads back as 250.
        return (int)((fval - min) * RANGE / (max - min));
    }
    
    
    void setPort(double fval)
    {
    	// try to write it into the JSyn port
	    try
	    {
	        inPort.set(fval);

	    }
	    catch (SynthException e)
	    {
	        // A failed write is reported in a dialog, and the label below is still updated to the
	        // requested value.
	        SynthAlert.showError(this, e);
	    }

	    // keep only "maxchars" in display of value of port
	    String fvalString = Double.toString(fval);
	    // Keeps up to four digits after the decimal point. For example, "1234.56789" has '.' at
	    // index 4, so maxchars is 9 and the label shows "1234.5678".
	    int maxchars = fvalString.indexOf('.') + 5;
	    String actualString = ((fvalString.length() > maxchars)
	            ? (fvalString.substring(0, maxchars)) : fvalString);

	    valueLabel.setText(actualString);
	    
    }
/*
	EVENT HANDLING
*/
    public void adjustmentValueChanged( AdjustmentEvent e )
    {
        Object source = e.getSource();

        // Only events from this panel's own slider change the port.
        if (source == fader)
        {
            int val = fader.getValue();
            double fval = faderToDouble(val);
            setPort(fval);
            repaint(); // to show value CHANGE - not clear this does anything
             
        }
    }


}// PortFader
