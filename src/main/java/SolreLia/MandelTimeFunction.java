/*
 * Answers the time of the next note as every Mandelbrot instrument computes it: the distance
 * travelled, floored at 0.01, stretched and added to the play time.
 */
package SolreLia;

public class MandelTimeFunction {

    public double getPlayTime(double playTime, double timeStretch, double[] dar) {
        return playTime + Math.max(dar[3], 0.01) * timeStretch;
    }
}
