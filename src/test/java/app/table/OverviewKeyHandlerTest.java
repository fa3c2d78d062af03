/*
 * Sends key presses to an OverviewPanel's key listeners. It checks that the zoom and pan keys act
 * only once the Overview.AllowKeyboardNavigation client property is TRUE.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.jupiter.api.Test;

class OverviewKeyHandlerTest {

	private static void press(OverviewPanel panel, int key) {
		for (KeyListener l : panel.getKeyListeners()) {
			l.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
	}

	@Test
	void keysZoomAndPanOnlyWhenAllowed() {
		ViewBinder view = new ViewBinder();
		view.setSize(800, 600);
		view.setZoom(2);
		view.setCenter(500, 300);
		OverviewPanel panel = new OverviewPanel(view);

		press(panel, KeyEvent.VK_ADD);
		assertEquals(2, view.getZoom());

		panel.putClientProperty("Overview.AllowKeyboardNavigation", Boolean.TRUE);
		press(panel, KeyEvent.VK_ADD);
		// Each plus multiplies the zoom by 1.25 and each minus divides by it: 2 becomes 2.5, then
		// 2, then 1.6.
		assertEquals(2.5, view.getZoom(), 1e-9);
		press(panel, KeyEvent.VK_SUBTRACT);
		press(panel, KeyEvent.VK_SUBTRACT);
		assertEquals(1.6, view.getZoom(), 1e-9);
		// Right pans by half the 800-pixel width at zoom 1.6, which is 400 / 1.6 = 250 world
		// units; up likewise moves by 300 / 1.6.
		press(panel, KeyEvent.VK_RIGHT);
		assertEquals(750, view.getCenter().getX(), 1e-9);
		press(panel, KeyEvent.VK_UP);
		assertEquals(300 - 300 / 1.6, view.getCenter().getY(), 1e-9);
		// The view point is the centre minus half the view in world units: 750 - 250 = 500.
		assertEquals(750 - 400 / 1.6, view.getViewPoint().getX(), 1e-9);
	}
}
