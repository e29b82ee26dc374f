/*
 * Lets a caller set a note's stereo pan at a given synth time.
 */
package elvovik;

public interface Pannable
{
	void setPan( int time, double pan );
}
