/*
 * Exercises a group shape's folding state, its binary state format and its copies. Folding swaps
 * the icon that sets the style width and records the frame as the expanded size. writeState and
 * readState round-trip the group fields, and readState also accepts hand-built streams of other
 * versions, applying the stored expanded size to the frame only for some of them.
 */
package app.diagram.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.Insets2;
import app.table.BaseShape;
import app.table.Element;
import app.util.UnknownVersionException;

import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class GroupShapeStateTest {

  private static Icon icon( int size ) {
    return new ImageIcon( new BufferedImage( size, size, BufferedImage.TYPE_INT_ARGB ) );
  }

  private static String frame( BaseShape s ) {
    return s.getX() + "," + s.getY() + "," + s.getWidth() + "," + s.getHeight();
  }

  private static String insets( Insets2 i ) {
    return i.top + "," + i.left + "," + i.bottom + "," + i.right;
  }

  @Test
  void foldingSwitchesIconsAndRemembersTheExpandedSize() {
    GroupShape g = new GroupShape();
    g.setClosedIcon( icon( 20 ) );
    g.setOpenIcon( icon( 30 ) );
    // Before expanding, the style width follows the open icon's 30; once expanded it follows the
    // closed icon's 20.
    assertEquals( 30, g.getStyle().getWidth() );
    g.setFrame( 0, 0, 200, 150 );

    g.setExpanded( true );
    assertEquals( 20, g.getStyle().getWidth() );
    // Expanding does not keep the 200x150 frame set just before it.
    assertEquals( "0.0,0.0,100.0,80.0", frame( g ) );
    assertFalse( g.isFoldable() );

    g.setFrame( 0, 0, 140, 90 );
    g.setExpanded( false );
    assertEquals( 30, g.getStyle().getWidth() );
    // Collapsing records the width of the frame set while expanded, here 140, as the expanded
    // width.
    assertEquals( 140, g.getExpandedWidth() );
    assertTrue( g.isFoldable() );
    g.setActive( false );
    // Foldability needs the group collapsed and active: false while expanded, true after
    // collapsing, false again once inactive.
    assertFalse( g.isFoldable() );
  }

  @Test
  void expandingNeverGoesBelowThePreferredSize() {
    GroupShape g = new GroupShape();
    g.setExpandedWidth( 10 );
    g.setExpandedHeight( 10 );
    g.setAutoSize( true );
    g.setExpanded( true );
    // With auto size on, the expanded width set to 10 is raised to 30 and the frame takes 30x30.
    assertEquals( 30, g.getExpandedWidth() );
    assertEquals( "0.0,0.0,30.0,30.0", frame( g ) );
  }

  private static GroupShape configured() {
    GroupShape g = new GroupShape();
    // The AWT insets are given top, left, bottom, right, the same order as the insets strings
    // asserted later.
    g.setInnerInsetsAwt( new Insets( 1, 2, 3, 4 ) );
    g.setOuterInsets( new Insets( 5, 6, 7, 8 ) );
    g.setHighlighted( true );
    g.setShadeEnabled( false );
    g.setExpandedWidth( 120 );
    g.setClosedIcon( icon( 20 ) );
    return g;
  }

  @Test
  void stateRoundTripsEveryField() throws Exception {
    GroupShape g = configured();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream( bytes );
    g.writeState( out );
    out.close();

    GroupShape r = new GroupShape();
    r.readState( new ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ) );
    assertEquals( "1.0,2.0,3.0,4.0", insets( r.getInnerInsets() ) );
    assertEquals( "5.0,6.0,7.0,8.0", insets( r.getOuterInsets() ) );
    assertTrue( r.isHighlighted() );
    assertFalse( r.isShadeEnabled() );
    assertEquals( 120, r.getExpandedWidth() );
    // No open icon was configured, so the read shape holds the default open icon instance.
    assertSame( GroupShape.defaultOpenIcon, r.getOpenIcon() );
    assertEquals( 20, r.getClosedIcon().getIconWidth() );
  }

  private static ObjectInputStream stream( int version, boolean expanded ) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream( bytes );
    // The stream is laid out as a version byte, the base shape state, two doubles that become the
    // expanded width and height, two null objects, the expanded flag, another flag, eight doubles
    // and two more flags.
    out.writeByte( version );
    BaseShape base = new BaseShape();
    base.setFrame( 10, 10, 50, 50 );
    base.writeState( out );
    out.writeDouble( 150 );
    out.writeDouble( 110 );
    out.writeObject( null );
    out.writeObject( null );
    out.writeBoolean( expanded );
    out.writeBoolean( false );
    for ( int i = 1; i <= 8; i++ )
      out.writeDouble( i );
    out.writeBoolean( true );
    out.writeBoolean( false );
    out.close();
    return new ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) );
  }

  @Test
  void olderVersionsApplyTheExpansionAndUnknownOnesAreRejected() throws Exception {
    GroupShape r = new GroupShape();
    r.readState( stream( 3, true ) );
    assertTrue( r.isExpanded() );
    // For version 3 the expanded flag applies the stored 150x110 to the frame and keeps the base
    // shape's origin (10, 10).
    assertEquals( "10.0,10.0,150.0,110.0", frame( r ) );
    // the stream holds top, bottom, left, right
    assertEquals( "1.0,3.0,2.0,4.0", insets( r.getInnerInsets() ) );

    r = new GroupShape();
    r.readState( stream( 1, true ) );
    assertTrue( r.isExpanded() );
    // For version 1 the shape reports expanded yet keeps the base shape's 50x50 frame.
    assertEquals( "10.0,10.0,50.0,50.0", frame( r ) );

    assertThrows( UnknownVersionException.class, () -> new GroupShape().readState( stream( 9, false ) ) );
  }

  @Test
  void copiesTakeTheGroupPropertiesAndAStyleOfTheirOwn() {
    GroupShape g = configured();
    BaseShape plain = new BaseShape();
    plain.setFrame( 5, 5, 40, 40 );
    // The copy takes its frame from the shape passed in and every group property from g.
    GroupShape c = (GroupShape) g.createCopy( plain );
    assertEquals( "5.0,5.0,40.0,40.0", frame( c ) );
    assertEquals( "1.0,2.0,3.0,4.0", insets( c.getInnerInsets() ) );
    assertEquals( "5.0,6.0,7.0,8.0", insets( c.getOuterInsets() ) );
    assertSame( g.getClosedIcon(), c.getClosedIcon() );
    assertTrue( c.isHighlighted() );
    assertEquals( 120, c.getExpandedWidth() );
    assertNotSame( g.getStyle(), c.getStyle() );

    class Foreign extends BaseShape implements GroupState {
      public boolean isExpanded() { return true; }
      public Insets2 getInnerInsets() { return new Insets2( 9, 9, 9, 1 ); }
      public Insets2 getOuterInsets() { return new Insets2( 2, 3, 4, 5 ); }
    }
    // Built from a foreign element, the group takes the expanded flag and both insets it
    // implements; highlighting, not among those values, stays off.
    GroupShape f = new GroupShape( (Element) new Foreign() );
    assertTrue( f.isExpanded() );
    assertEquals( "9.0,9.0,9.0,1.0", insets( f.getInnerInsets() ) );
    assertEquals( "2.0,3.0,4.0,5.0", insets( f.getOuterInsets() ) );
    assertFalse( f.isHighlighted() );
  }
}
