/*
 * Calls toggle on its owner when the owner's toggle key is released while the owner is armed and
 * not busy.
 */
package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ToggleKeyListener implements KeyListener {
	ToggleKeyListener(ToggleKeyControl owner) {
		this.owner = owner;
	}
	
	public void keyTyped(KeyEvent e) {
		// Empty
	}
	
	public void keyPressed(KeyEvent e) {
		// Empty
	}
	
	public void keyReleased(KeyEvent e) {
		final ToggleKeyControl owner = this.owner;
		
		if(!ToggleKeyControl.isBusy(owner)) {
			
			if (ToggleKeyControl.isArmed(owner)) {
				final int keyCode = e.getKeyCode();
				if (keyCode == ToggleKeyControl.getToggleKey(owner)) {
					owner.toggle();
				}
			}
		}
		// Checked after toggling, so a toggle that disarms the owner also removes this listener on
		// the same release.
		if(!ToggleKeyControl.isArmed(owner)) {
			owner.canvas.removeKeyListener(this);
			ToggleKeyControl.setListener(owner, null);
		}
	}
	
	private final ToggleKeyControl owner;
}
