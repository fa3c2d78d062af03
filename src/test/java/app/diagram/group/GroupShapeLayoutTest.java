/*
 * Builds a group shape around two fixed child frames and checks the insets, frame and preferred
 * size it derives from the children and its label; the frame is the children's bounds widened by
 * the inner insets and then by any outer insets.
 */
package app.diagram.group;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.Insets2;
import app.graph.ModelNode;
import app.table.BaseShape;
import app.table.GraphView;

import org.junit.jupiter.api.Test;

class GroupShapeLayoutTest {

  private static String frame( BaseShape s ) {
    return s.getX() + "," + s.getY() + "," + s.getWidth() + "," + s.getHeight();
  }

  /**
   * Insets2 fields are read top, left, bottom, right, which is the order of every asserted insets
   * string below.
   */
  private static String insets( Insets2 i ) {
    return i.top + "," + i.left + "," + i.bottom + "," + i.right;
  }

  /** Group P holding A at (10,10,30,30) and B at (60,20,30,30). */
  private static GroupShape group( byte position ) {
    GraphView view = new GraphView();
    LayoutGraph hierarchy = new LayoutGraph( view );
    ModelNode p = view.createNode();
    for ( int i = 0; i < 2; i++ ) {
      ModelNode c = view.createNode();
      BaseShape s = new BaseShape();
      s.setFrame( 10 + 50 * i, 10 + 10 * i, 30, 30 );
      view.setShape( c, s );
      hierarchy.setParent( c, p );
    }
    GroupShape g = new GroupShape();
    g.getMainStyle().setText( "Group" );
    g.getMainStyle().setPosition( position );
    g.getMainStyle().setContentSize( 40, 20 );
    view.setShape( p, g );
    return g;
  }

  @Test
  void collapsedGroupFitsAroundItsChildrenAndLabel() {
    GroupShape g = group( (byte) 102 );
    g.revalidate();
    assertEquals( "35.0,15.0,15.0,15.0", insets( g.computeInsets() ) );
    // The children span x 10 to 90 and y 10 to 50, so insets 35, 15, 15, 15 give the origin
    // (10-15, 10-35) = (-5, -25) and the size 80+30 by 40+50.
    assertEquals( "-5.0,-25.0,110.0,90.0", frame( g ) );
    assertEquals( 30, g.getPreferredSize().getWidth() );
    assertEquals( 50, g.getPreferredSize().getHeight() );

    g.setOuterInsets( new java.awt.Insets( 1, 2, 3, 4 ) );
    // Outer insets (1, 2, 3, 4) move the frame out by 1 up, 2 left, 3 down and 4 right.
    assertEquals( "-7.0,-26.0,116.0,94.0", frame( g ) );
  }

  @Test
  void labelOnTheLeftWidensTheLeftInsetUnlessItFitsTheNodeWidth() {
    GroupShape g = group( (byte) 115 );
    // The left inset of 55 is the base 15 plus the label's content width of 40.
    assertEquals( "15.0,55.0,15.0,15.0", insets( g.computeInsets() ) );
    g.getMainStyle().setFitMode( (byte) 1 );
    assertEquals( "15.0,15.0,15.0,15.0", insets( g.computeInsets() ) );
  }

  @Test
  void reactivatingKeepsTheFrame() {
    GroupShape g = group( (byte) 100 );
    g.setActive( false );
    g.setFrame( -25, -15, 140, 95 );
    g.setActive( true );
    // The gaps from this frame to the children's bounds are top 25, left 35, bottom 30, right 25;
    // the asserted outer insets are those gaps less 15 each.
    assertEquals( "10.0,20.0,15.0,10.0", insets( g.getOuterInsets() ) );
    assertEquals( "-25.0,-15.0,140.0,95.0", frame( g ) );
  }
}
