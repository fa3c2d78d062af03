package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints a view with its renderer.
 */
class PreviewPainter implements Drawable
{
    GraphView canvas;
    Renderer renderer;

    private final PreviewEffect owner;

    PreviewPainter(final PreviewEffect owner)
    {
        this.owner = owner;
        canvas = new GraphView();
		renderer = new ImageRenderer();
	}

	/* (non-Javadoc)
	 * @see Drawable#paint(java.awt.Graphics2D)
	 */
	public void paint(Graphics2D g)
	{
		renderer.paint(g, canvas);
	}
	
	/* (non-Javadoc)
	 * @see Drawable#getBounds()
	 */
	public Rectangle getBounds()
	{
		return canvas.getViewBounds();
	}
}
