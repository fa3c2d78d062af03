/*
 * Draws a round zoomed view of the graph around a center point over the canvas. A drawing paint
 * queues the canvas's other drawables and attaches them to the renderer, sets the renderer's size,
 * scale and center, renders the graph view, then drains the queue through the renderer. Output
 * goes either straight into a lens-clipped graphics or through an offscreen buffer whose corners
 * are cleared. The frame, bounds and border all come from computeFrame.
 */
package app.table;

import app.geom.Position;
import app.graph.ModeCollection;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collection;

/**
 * Round magnifier lens drawn on top of the canvas.
 */
class MagnifierView implements Drawable {
	
	private ViewBinder renderer;
	
	// Offscreen buffer for the magnified display.
	private BufferedImage buffer;
	/**
	 * True means the next paint only registers the lens with the canvas; it starts true, so the
	 * first paint draws nothing.
	 */
	private boolean pending;
	
	ModeCollection queue;
	
	private Position center;
	private double zoom;
	private int radius;
	
	private static final long seed = BitKey.createRange(-8080715486795921507L, 4724497333631108626L, null).mixIn(244112225811259L);
	private final TableView owner;
	
	/**
	 * Its alpha byte is zero, so setRGB, which takes default ARGB values, leaves these pixels
	 * fully transparent.
	 */
	private static final int WHITE = 0xFFFFFF;
	
	MagnifierView(TableView view, ViewBinder renderer) {
		this.owner = view;
		this.pending = true;
		this.queue = new ModeCollection();
		
		this.zoom = 2.0;
		this.radius = 100;
		this.center = Position.ORIGIN;
		
		this.renderer = renderer;
	}
	
	@Override
	public void paint(Graphics2D g) {
		final long key = seed ^ 0x50cb4e02e645L;
		
		final boolean debug = DebugFlags.enabled;
		// Every other call re-registers the lens with the canvas instead of painting.
		if (pending) {
			owner.canvas.addDrawable(this);
			owner.canvas.addOverlay(this);
			pending = false;
			return;
		}
		pending = true;
		
		Graphics2D g2 = (Graphics2D) g.create();
		
		// Frame of the magnifier lens.
		final Rectangle2D fRect = computeFrame();
		
		// May differ from the magnifier's zoom!
		final double fScale = owner.canvas.getScale();
		// At canvas scale 2 this is 0.5, so the 1.5 border stroke becomes 0.75 canvas units, which
		// is still 1.5 device pixels.
		final double inverseScale = 1.0 / fScale;
		
		final Ellipse2D.Double arc = new Ellipse2D.Double();
		
		arc.setFrame(fRect);
		
		// Don't do anything if the zoom is
		// equal to 1.0; nothing to magnify.
		if (zoom != 1.0) {
			
			// Save the existing clip,
			// because we will want to paint
			// the border on top of the clip
			// we're about to make.
			final Shape clip = g2.getClip();
			final AffineTransform xform = g2.getTransform();
			
			// Any non-null value of this client property selects direct painting into a
			// lens-clipped graphics instead of the buffer.
			Object noDoubleBuffering = owner.canvas.getClientProperty("MagnifierViewMode.noDoubleBuffering"); if (noDoubleBuffering != null) {
				g2.clip(arc);
				g2.translate(fRect.getX(), fRect.getY());
				
				drawMagnified(g2);
			}
			else {
				g2.translate(fRect.getX(), fRect.getY());
				
				// Use the offscreen buffer
				final int size = radius<<1;
				// The buffer is kept between paints and replaced only when too small, so it may be
				// larger than size; later steps touch only its top-left size by size square.
				if (this.buffer == null || buffer.getWidth() < size || buffer.getHeight() < size) {
					this.buffer = createBuffer(g2, size, size);
				}
				
				Graphics2D bufferGraphics = buffer.createGraphics();
				
				bufferGraphics.addRenderingHints(g2.getRenderingHints());
				bufferGraphics.setClip(0, 0, size, size);
				
				gatherComponents();
				
				GraphView graphView = owner.getGraphView();
				
				renderer.bind(graphView);
				renderer.setSize(size, size);
				// The buffer is in device pixels, so the zoom is multiplied by the canvas scale
				// here, and inverseScale undoes that when the image is drawn.
				renderer.setScale(zoom*fScale);
				renderer.setCenter(center.x, center.y);
				
				renderer.paint(bufferGraphics);
				graphView.render(renderer);
				
				processQueue();
				
				bufferGraphics.dispose();
				
				// Blank out the pixels outside the lens circle,
				// jumping over the inside of each column.
				final int r2 = radius * radius;
				if (!debug) {
					// Here i is the column and j the row; at radius 100, column 100 finds row 0
					// inside (distance squared exactly 10000), so j jumps to 200 and nothing in
					// that column is blanked.
					for(int i = 0, rows = size; i < rows; i++) { for(int cols = rows, j = 0; j < cols; j++) {
						int xDist = i - radius;
						int yDist = j - radius;
						
						if(xDist * xDist + yDist * yDist > r2) {
							buffer.setRGB(i, j, WHITE);
						} else {
							j = Math.max(j, size - j);
						}
					} }
				}
				
				if (!debug || size <= 0) {
					// Maps the buffer's device pixels back to canvas units, drawn from the lens
					// frame's corner that the earlier translate made the origin.
					g2.scale(inverseScale, inverseScale);
					g2.drawImage(buffer, 0, 0, size, size, 0, 0, size, size, null);
				}
				
				if (debug) {
					g2.clip(arc);
					g2.translate(fRect.getX(), fRect.getY());
					
					drawMagnified(g2);
				}
			}
			g2.setTransform(xform);
			g2.setClip(clip);
		}
		
		// Paint the lens border last.
		g2.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke((float)(1.5*inverseScale)));
		g2.draw(arc);
		
		g2.dispose();
	}
	
	private void drawMagnified(Graphics2D g) {
		gatherComponents();
		
		GraphView graphView = owner.getGraphView();
		
		renderer.bind(graphView);
		
		// Extra height below the lens.
		double labelMargin = 20.0 / owner.canvas.getScale();
		
		// At radius 100 and canvas scale 2, the final size is 100 wide and 110 tall, the extra 10
		// being labelMargin.
		renderer.setSize((int)(2*radius / owner.canvas.getScale()), (int)((2*radius / owner.canvas.getScale())));
		renderer.setScale(zoom);
		renderer.setCenter(center.x, center.y);
		renderer.setSize((int)(2*radius / owner.canvas.getScale()), (int)(2*radius / owner.canvas.getScale() + labelMargin));
		
		renderer.paint(g);
		graphView.render(renderer);
		
		processQueue();
	}
	
	/**
	 * With radius 100, canvas scale 2 and center (50, 50), the frame is (0, 0, 100, 100) in canvas
	 * units.
	 */
	public Rectangle2D computeFrame() {
		Rectangle2D.Double rect = new Rectangle2D.Double();
		
		final double radius2 = radius/owner.canvas.getScale();
		
		final double x = center.x - radius2;
		final double y = center.y - radius2;
		final double rMax2 = 2.0 * radius2;
		
		rect.setFrame(x, y, rMax2, rMax2);
		
		return rect;
	}
	
	public void gatherComponents() {
		for (Drawable comp : (Collection<Drawable>) owner.canvas.getDrawables()) {
			if (comp == TableView.getMagnifier(owner))
				continue;
			
			queue.append(comp);
			renderer.attach(comp);
		}
	}
	
	public void processQueue() {
		while (!queue.isEmpty()) {
			Drawable comp = (Drawable) queue.takeFirst();
			renderer.draw(comp);
		}
	}

	@Override
	public Rectangle getBounds() {
		Rectangle bounds = new Rectangle();
		bounds.setFrame(computeFrame());
		return bounds;
	}
	
	public void setCenter(Position center) {
		this.center = center;
	}
	
	public Position getCenter() {
		return center;
	}
	
	public int getRadius() { return radius; }
	
	public void setRadius(int radius) {
		this.radius = radius;
	}
	
	public double getZoom() { return zoom; }
	
	public void setZoom(double zoom) {
		this.zoom = zoom;
	}
	
	/**
	 * Prefers an image compatible with the device, with translucency; without a device
	 * configuration it falls back to a plain ARGB image.
	 */
	private BufferedImage createBuffer(Graphics2D g, int w, int h) {
		GraphicsConfiguration cfg = g.getDeviceConfiguration();
		
		if(cfg != null) {
			return cfg.createCompatibleImage(w, h, Transparency.TRANSLUCENT);
		} else {
			// ARGB so the buffer has an alpha channel.
			return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		}
	}
}
