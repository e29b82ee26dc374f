/*
 * A panel whose Usage button reads the JSyn engine's usage fraction and shows it as a whole
 * percentage.
 */
package SolreLia;

import com.softsynth.jsyn.Synth;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsageDisplay11 extends Panel
	implements ActionListener
{
	Button updateButton;
	Label usageLabel;

	public UsageDisplay11()
	{
		add( updateButton = new Button("Usage"));
		add( usageLabel = new Label("????"));

		updateButton.addActionListener( this );
	}


	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if( source == updateButton ) {
			double usage = Synth.getUsage();
			// The cast truncates, so a usage of 0.237 shows "23%".
			int percent = (int) (usage * 100.0);
			usageLabel.setText( Integer.toString(percent) + "%");
		}

	}


} // UsageDisplay11
