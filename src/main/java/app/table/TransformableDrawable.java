package app.table;

import java.awt.Graphics2D;

/**
 * A drawable with a separate background pass.
 */
interface TransformableDrawable extends Drawable {
	void paintBackground(Graphics2D g);
}
