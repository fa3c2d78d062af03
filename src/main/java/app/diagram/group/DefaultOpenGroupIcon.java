package app.diagram.group;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

/**
 * Built-in icon of an open group: a small box with a minus sign.
 */
public class DefaultOpenGroupIcon implements Icon, Serializable {

  public void paintIcon( Component c, Graphics g, int x, int y ) {
    paintBox( g, x, y, false );
  }

  /**
   * White box with a dark border and a minus sign, or a plus sign; the colour of g is restored.
   */
  static void paintBox( Graphics g, int x, int y, boolean plus ) {
    Color old = g.getColor();
    g.setColor( Color.white );
    g.fillRect( x, y, 12, 12 );
    g.setColor( Color.darkGray );
    g.drawRect( x, y, 12, 12 );
    g.drawLine( x + 3, y + 6, x + 9, y + 6 );
    if ( plus )
      g.drawLine( x + 6, y + 3, x + 6, y + 9 );
    g.setColor( old );
  }

  public int getIconWidth() {
    return 13;
  }

  public int getIconHeight() {
    return 13;
  }
}
