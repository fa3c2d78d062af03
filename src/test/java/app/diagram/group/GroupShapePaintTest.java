package app.diagram.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.ModelNode;
import app.table.BaseShape;
import app.table.GraphView;
import app.table.RenderingHints;
import app.table.ShapeStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GroupShapePaintTest {

  private static final Color FILL = new Color( 200, 200, 255 );

  /** An expanded, highlighted folder at nesting depth 2, frame (0,0,230,130); its inner graph is a plain node and one red open group 400x100 with a green label box 100x40 at its top, shown or not. */
  private static GroupShape folder( boolean labelShown ) {
    GraphView view = new GraphView();
    LayoutGraph hierarchy = new LayoutGraph( view );
    ModelNode r = view.createNode(), q = view.createNode(), p = view.createNode();
    hierarchy.setParent( q, r );
    hierarchy.setParent( p, q );

    GraphView inner = new GraphView();
    BaseShape content = new GroupShape();
    content.setFrame( 0, 0, 400, 100 );
    content.setFillColor( Color.red );
    ShapeStyle label = content.getMainStyle();
    label.setFitMode( (byte) 4 );
    label.setContentSize( 100, 40 );
    label.setBackgroundColor( Color.green );
    label.setVisible( labelShown );
    inner.setShape( inner.createNode(), content );
    inner.createNode();
    hierarchy.setInnerGraph( p, inner );

    GroupShape g = new GroupShape();
    g.setFillColor( FILL );
    view.setShape( p, g );
    g.setExpanded( true );
    g.setFrame( 0, 0, 230, 130 );
    g.setHighlighted( true );
    return g;
  }

  private static BufferedImage paint( GroupShape g, java.awt.RenderingHints.Key key, Object value ) {
    BufferedImage img = new BufferedImage( 240, 140, BufferedImage.TYPE_INT_RGB );
    Graphics2D gr = img.createGraphics();
    if ( key != null )
      gr.setRenderingHint( key, value );
    g.paint( gr );
    gr.dispose();
    return img;
  }

  private static Color at( BufferedImage img, int x, int y ) {
    return new Color( img.getRGB( x, y ) );
  }

  @Test
  void paintsShadedFrameStateIconAndInnerGraphThumbnail() {
    GroupShape g = folder( true );
    BufferedImage img = paint( g, null, null );
    assertEquals( new Color( 160, 160, 215 ), at( img, 200, 120 ) );
    assertEquals( FILL, g.getFillColor() );
    // the closed icon of an expanded group: a white box with a plus
    assertTrue( GroupShape.defaultClosedIcon instanceof DefaultClosedGroupIcon );
    assertEquals( Color.white, at( img, 3, 3 ) );
    assertEquals( Color.darkGray, at( img, 7, 5 ) );
    // inner graph at scale 0.5 centered at (115,65), with its label
    assertEquals( Color.red, at( img, 60, 65 ) );
    assertEquals( Color.green, at( img, 115, 50 ) );
    // an invisible label is not painted: the group's fill shows where it stood
    assertEquals( Color.red, at( paint( folder( false ), null, null ), 115, 50 ) );
  }

  @Test
  void scaleHintSimplifiesOrSkipsTheThumbnailAndModeHintHidesTheStateLabel() {
    GroupShape g = folder( true );
    assertEquals( Color.red, at( paint( g, RenderingHints.KEY_SCALE, 1.0 ), 115, 65 ) );
    assertEquals( new Color( 160, 160, 215 ), at( paint( g, RenderingHints.KEY_SCALE, 10.0 ), 115, 65 ) );
    assertEquals( new Color( 160, 160, 215 ), at( paint( g, RenderingHints.KEY_MODE, RenderingHints.VALUE_OFF ), 3, 3 ) );
  }
}
