package app.geom;

import java.util.ArrayList;
import java.util.List;

/**
 * Obstacle profile along one side of a node: pieces over a coordinate range [from, to], each with
 * the obstacle's other coordinate at its two ends. Borders of the top and left sides are grown with
 * addMin and read with getMin, those of the bottom and right sides with addMax and getMax.
 */
public class Border {

	private final List pieces = new ArrayList();

	public Border(double from, double to, double atFrom, double atTo) {
		pieces.add(new double[] { from, to, atFrom, atTo });
	}

	public void addMin(double from, double to, double value) {
		pieces.add(new double[] { from, to, value, value });
	}

	public void addMax(double from, double to, double value) {
		pieces.add(new double[] { from, to, value, value });
	}

	public void addMinSegment(Border b) {
		pieces.addAll(b.pieces);
	}

	public void addMaxSegment(Border b) {
		pieces.addAll(b.pieces);
	}

	/** The smallest obstacle coordinate of all pieces. */
	public double getMin() {
		double min = Double.MAX_VALUE;
		for (int i = 0; i < pieces.size(); i++) {
			double[] p = (double[]) pieces.get(i);
			min = Math.min(min, Math.min(p[2], p[3]));
		}
		return min;
	}

	/** The largest obstacle coordinate of all pieces. */
	public double getMax() {
		double max = -Double.MAX_VALUE;
		for (int i = 0; i < pieces.size(); i++) {
			double[] p = (double[]) pieces.get(i);
			max = Math.max(max, Math.max(p[2], p[3]));
		}
		return max;
	}
}
