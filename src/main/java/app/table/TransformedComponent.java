/*
 * Paints a wrapped drawable with an alpha and an affine transform taken from a six-entry array,
 * applied about the center of the delegate's bounds. getBounds and painting build the same
 * transform: move to the center, rotate, shear, scale, move back. getMatrix returns the live
 * array, so writes to it change later bounds and paints.
 */
package app.table;

import app.geometry.Geometry;
import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

final class TransformedComponent implements TransformableDrawable {
	/** Alpha component index */
	static final int ALPHA_INDEX = 0;
	/** Rotation index */
	static final int ROTATION_INDEX = 1;
	/** ShearX index */
	static final int SHEAR_X_INDEX = 2;
	/** ShearY index */
	static final int SHEAR_Y_INDEX = 3;
	/** ScaleX index */
	static final int SCALE_X_INDEX = 4;
	/** ScaleY index */
	static final int SCALE_Y_INDEX = 5;


	private final TransformableDrawable delegate;
	private final double[] matrix;
	/**
	 * One Rectangle reused by every getBounds call, so a returned value changes on the next call.
	 */
	private final Rectangle bounds;

	public TransformedComponent(TransformableDrawable delegate) {
		super();

		this.delegate = delegate;

		matrix = new double[6];
		matrix[ALPHA_INDEX] = 1;
		matrix[ROTATION_INDEX] = 0;
		matrix[SHEAR_X_INDEX] = 0;
		matrix[SHEAR_Y_INDEX] = 0;
		matrix[SCALE_X_INDEX] = 0;
		matrix[SCALE_Y_INDEX] = 0;

		bounds = new Rectangle(delegate.getBounds());
	}

	@Override
	public Rectangle getBounds() {
		Rectangle b = delegate.getBounds();

		// For delegate bounds (10, 10, 20, 20) and both scales 2, the center is (20, 20) and the
		// corners map to (0, 0) and (40, 40).
		double cx = b.getCenterX(), cy = b.getCenterY();
		AffineTransform xform = new AffineTransform();

		// Transform around the center of the delegate
		xform.translate(cx, cy);

		xform.rotate(matrix[ROTATION_INDEX]);
		xform.shear(matrix[SHEAR_X_INDEX], matrix[SHEAR_Y_INDEX]);
		xform.scale(matrix[SCALE_X_INDEX], matrix[SCALE_Y_INDEX]);

		xform.translate(-cx, -cy);

		Geometry.transformBounds(b.getX(), b.getY(), b.width, b.height, xform, bounds);

		return bounds;
	}

	@Override
	public void paint(Graphics2D g) { paintTransformed(g, false); }

	@Override
	public void paintBackground(Graphics2D g) { paintTransformed(g, true); }

	private void paintTransformed(final Graphics2D g, boolean bg) {
		// Both scales start at 0, so nothing is painted until they are set; a zero scale would
		// collapse the delegate anyway.
		if(0 == matrix[SCALE_X_INDEX] || 0 == matrix[SCALE_Y_INDEX])
			return;

		AffineTransform transform = g.getTransform();
		Composite composite = g.getComposite();

		// AlphaComposite.getInstance throws IllegalArgumentException for an alpha outside 0 to 1.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)matrix[ALPHA_INDEX]));

		Rectangle b = delegate.getBounds();
		double cx = b.getCenterX();
		double cy = b.getCenterY();

		AffineTransform xform = new AffineTransform();

		xform.translate(cx, cy);

		xform.rotate(matrix[ROTATION_INDEX]);
		xform.shear(matrix[SHEAR_X_INDEX], matrix[SHEAR_Y_INDEX]);
		xform.scale(matrix[SCALE_X_INDEX], matrix[SCALE_Y_INDEX]);

		xform.translate(-cx, -cy);

		// We're transforming the current transform
		g.transform(xform);

		if(bg) {
			delegate.paintBackground(g);

			if(DebugFlags.enabled) {
				delegate.paint(g);
			}
		} else {
			delegate.paint(g);
		}

		// Restores the caller's composite and transform so later drawing with g is unaffected.
		g.setComposite(composite);
		g.setTransform(transform);
	}

	static TransformableDrawable getDelegate(TransformedComponent c) {
		return c.delegate;
	}
	
	static double[] getMatrix(TransformedComponent c) {
		return c.matrix;
	}
}
