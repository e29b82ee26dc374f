/*
 * Pairs two java.awt.Point endpoints; the getters return the stored objects themselves.
 */
package SolreLia;

import java.awt.Point;

class segment {
	Point a;
	Point b;
		
	segment(Point a, Point b) {
		this.a = a;
		this.b = b;
	}
	
	public Point getA() {
		return this.a;
	}
	
	public Point getB() {
		return this.b;
	}
}
