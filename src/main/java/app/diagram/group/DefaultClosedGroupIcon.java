package app.diagram.group;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

/**
 * Built-in icon of a closed group: a small box with a plus sign.
 */
public class DefaultClosedGroupIcon implements Icon, Serializable {

  public void paintIcon( Component c, Graphics g, int x, int y ) {
    DefaultOpenGroupIcon.paintBox( g, x, y, true );
  }

  public int getIconWidth() {
    return 13;
  }

  public int getIconHeight() {
    return 13;
  }
}
