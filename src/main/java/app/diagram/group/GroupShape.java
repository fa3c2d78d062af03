package app.diagram.group;

import app.table.BaseShape;
import app.table.Element;
import app.table.ImageRenderer;
import app.table.ImageSource;
import app.table.ParentShape;
import app.table.RenderingHints;
import app.table.ShapeStyle;

import app.graph.ChildIterator;
import app.graph.ModelNode;
import app.geom.Insets2;
import app.geom.Size2;
import app.util.UnknownVersionException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A Shape which physically represents a Group in a Graph or Tree.
 * It has a border around it in which other shapes are placed.
 */

public class GroupShape extends BaseShape
    implements Layoutable, GroupState, ParentShape {

  /**
   * Never null: the static block below falls back to the built-in icons if a resource cannot be
   * loaded.
   */
  public static final Icon defaultClosedIcon;
  public static final Icon defaultOpenIcon;
  static {
    Class ownerClass = Layoutable.class;
    Icon cIcon = null;
    Icon oIcon = null;
    try {
      // A missing resource makes getResource return null and the ImageIcon constructor throw. That
      // lands in the catch, and each icon that is still null gets its built-in fallback.
      cIcon = new ImageIcon(ownerClass.getResource("resource/default_closed_group_icon.gif"));
      oIcon = new ImageIcon(ownerClass.getResource("resource/default_open_group_icon.gif"));
    } catch (Exception e) {
      // fall back to the built-in icons below
    }

    if (cIcon == null) cIcon = new DefaultClosedGroupIcon();
    if (oIcon == null) oIcon = new DefaultOpenGroupIcon();

    defaultClosedIcon = cIcon;
    defaultOpenIcon = oIcon;

  }

  /**
   * Geometry getters, hit tests and painting call updateLayout first while this is set.
   */
  private boolean layoutDirty;

  private Icon closedIcon;
  private Icon openIcon;
  private boolean expanded = false;
  private double expandedWidth = 100;
  private double expandedHeight = 80;
  private boolean active = true;       // see setActive()
  private boolean autoSize;

  private double innerTop    = 15,
                 innerLeft   = 15,
                 innerBottom = 15,
                 innerRight  = 15;
  private double outerTop    = 0,
                 outerLeft   = 0,
                 outerBottom = 0,
                 outerRight  = 0;

  private ShapeStyle style;
  private boolean highlighted = false;
  private boolean shadeEnabled = true;

  /**
   * Creates a GroupShape that has default size and inset values.
   */
  public GroupShape() {
    initDefaults();
  }

  /**
   * Creates a GroupShape based on the passed in element. If the element
   * is a GroupState, its group properties are copied to the new one,
   * otherwise the default icons are used.
   * @param shape the element the new GroupShape is based on.
   */
  public GroupShape( Element shape ) {
    super( shape );
    if ( shape instanceof GroupState )
      copyFrom( (GroupState)shape );
    else {
      closedIcon = defaultClosedIcon;
      openIcon = defaultOpenIcon;
    }
  }

  /**
   * From another GroupShape everything is copied. From any other GroupState only the expansion
   * state and the insets are copied.
   */
  private void copyFrom( GroupState shape ) {
    if ( shape instanceof GroupShape ) {
      GroupShape gshape = (GroupShape) shape;
      active = gshape.active;
      expandedWidth = gshape.expandedWidth;
      expandedHeight = gshape.expandedHeight;
      closedIcon = gshape.closedIcon;
      openIcon = gshape.openIcon;
      expanded = gshape.expanded;
      style = gshape.style;
      
      innerTop = gshape.innerTop;
      innerLeft = gshape.innerLeft;
      innerBottom = gshape.innerBottom;
      innerRight = gshape.innerRight;

      outerTop = gshape.outerTop;
      outerLeft = gshape.outerLeft;
      outerBottom = gshape.outerBottom;
      outerRight = gshape.outerRight;

      highlighted = gshape.highlighted;
      shadeEnabled = gshape.shadeEnabled;
      autoSize = gshape.autoSize;
    } else {
      expanded = shape.isExpanded();
      Insets2 in = shape.getInnerInsets();
      innerTop = in.top;
      innerBottom = in.bottom;
      innerLeft = in.left;
      innerRight = in.right;
      Insets2 out = shape.getOuterInsets();
      outerTop = out.top;
      outerBottom = out.bottom;
      outerLeft = out.left;
      outerRight = out.right;
    }

    // The copied style is cloned and re-owned, so the two shapes never share one style object.
    if ( style != null ) {
      style = (ShapeStyle) style.clone();
      style.setOwner( this );
    }

  }

  private void initDefaults() {
    ShapeStyle s = getMainStyle();
    s.setPosition( (byte) 102 );
    s.setFontSize( 16 );
    s.setTextColor( Color.darkGray );
    s.setBackgroundColor( Color.white );
    s.setAlignment( (byte) 2 );
    s.setOrientation( (byte) 1 );
    s.setDistance( 0 );

    closedIcon = defaultClosedIcon;
    openIcon = defaultOpenIcon;
  }

  /**
   * Creates a GroupShape based on the given element. If that element is
   * no GroupState, the properties of this GroupShape are copied.
   * @return the new GroupShape
   */
  public Element createCopy( Element copyTo ) {
    // If copyTo is a GroupState, the constructor has already copied its properties. Otherwise this
    // shape's properties are copied.
    GroupShape copy = new GroupShape( copyTo );
    if ( !(copyTo instanceof GroupState) )
      copy.copyFrom( this );
    return copy;
  }

  /**
   * Get the insets of this GroupShape.
   * @return total insets
   */
  public Insets2 computeInsets() {
    double stLeft = 0;
    double stTop = 0;
    double stBottom = 0;
    double stRight = 0;

    if ( getStyleCount() > 0 ) {
      ShapeStyle st = getMainStyle();
      if ( st.isVisible() ) {
        switch ( st.getPosition() ) {
          case 102 :
          case 117 :
          case 118 :
            if ( st.getFitMode() != 2 &&
              st.getFitMode() != 3 )
              stTop = st.getHeight();
            break;
          case 101 :
          case 119 :
          case 120 :
            if ( st.getFitMode() != 2 &&
              st.getFitMode() != 3 )
              stBottom = st.getHeight();
            break;
          case 115 :
            if ( st.getFitMode() != 1 &&
              st.getFitMode() != 3 )
              stLeft = st.getWidth();
            break;
          case 116 :
            if ( st.getFitMode() != 1 &&
              st.getFitMode() != 3 )
              stRight = st.getWidth();
            break;
        }
      }
    }

    return new Insets2( innerTop + stTop,
      innerLeft + stLeft, innerBottom + stBottom, innerRight + stRight );
  }

  /**
   * Set the insets of this GroupShape.
   * @param ins the new insets
   */
  public void setInnerInsets( Insets ins ) {
    setInsets( new Insets2( ins ) );
  }

  /**
   * Set the insets of this GroupShape.
   * @param ins the new insets
   */
  public void setInsets( Insets2 ins ) {
    setOuterInsetsModel( ins );
  }

  /**
   * Returns true if the Group can be folded.
   */
  public boolean isFoldable() {
    // Only an active, collapsed group can be folded.
    return active && !expanded;
  }

  /**
   * Sets the "active" status for this GroupShape, which determines whether
   * the Shape should be shown as a group or not.
   *
   * If the group is re-activated its outer boundary is calculated.
   *
   * @param active true if this GroupShape should adjust its bounds to
   *  its contents.
   */
  public void setActive( boolean active ) {
    // On reactivating a collapsed, non-empty group, the outer insets are set to the gap between
    // the current frame and the child bounds, so the relayout keeps the frame where it is. Each
    // gap is clamped to 0 when the frame lies inside the bounds. For example, frame x 0 width 120
    // and bounds x 10 width 100 give 10 on each horizontal side.
    if ( !this.active && active ) {
      if ( !expanded && !isEmptyGroup() ) {
        Rectangle2D bounds = computeBounds();
        double maxX = bounds.getX() + bounds.getWidth();
        double maxY = bounds.getY() + bounds.getHeight();
        outerRight  = (shapeX + shapeWidth)>maxX ? (shapeX + shapeWidth)-maxX      : 0.0;
        outerTop    =  shapeY<bounds.getY()  ? bounds.getY() - shapeY       : 0.0;
        outerBottom =  (shapeY + shapeHeight)>maxY ? (shapeY + shapeHeight)-maxY : 0.0;
        outerLeft   =  shapeX<bounds.getX()  ? bounds.getX() - shapeX      : 0.0;
      }
      // active must be set before updateLayout, which returns at once while inactive.
      this.active = active;
      updateLayout();
    } else
      this.active = active;
  }


  /**
   * Get the Shape's bounds.
   */
  public Rectangle2D getBounds() {
    return computeBounds();
  }

  /**
   * Do whatever relayout is required.
   */
  public void revalidate() {
    updateLayout();
  }

  /**
   * Set the positive insets of this GroupShape.
   * @param ins the new insets
   */
  public void setInnerInsetsAwt( Insets ins ) {
    applyInnerInsets( new Insets2( ins ) );
  }

  public void applyInnerInsets( Insets2 in ) {
    innerBottom = in.bottom;
    innerTop = in.top;
    innerLeft = in.left;
    innerRight = in.right;
    updateLayout();
  }

  /**
   * Get the positive insets of this GroupShape.
   * @return the insets
   */
  public Insets2 getInnerInsets() {
    return new Insets2( innerTop, innerLeft,
        innerBottom, innerRight );
  }

  /**
   * Set the negative insets of this GroupShape.
   * @param ins the new insets
   */
  public void setOuterInsets( Insets ins ) {
    setOuterInsetsModel( new Insets2( ins ) );
  }

  /**
   * Set the negative insets of this GroupShape.
   * @param ins the new insets
   */
  public void setOuterInsetsModel( Insets2 ins ) {
    outerTop = ins.top;
    outerBottom = ins.bottom;
    outerRight = ins.right;
    outerLeft = ins.left;
    updateLayout();
  }

  /**
   * Get the negative insets of this GroupShape.
   * @return the insets
   */
  public Insets2 getOuterInsets() {
    return new Insets2( outerTop, outerLeft, outerBottom, outerRight );
  }


  /**
   * Returns the Icon used to paint the closed group.
   *
   * @return The Icon used to paint the closed group.
   */
  public Icon getClosedIcon() {
    return closedIcon;
  }

  /**
   * Sets the Icon used to paint the closed group.
   *
   * @param icon The Icon used to paint the closed group.
   */
  public void setClosedIcon( Icon icon ) {
    this.closedIcon = icon;
    if ( expanded )
      getStyle().setIcon( closedIcon );
  }

  /**
   * Returns the Icon used to paint the open group.
   *
   * @return The Icon used to paint the open group.
   */
  public Icon getOpenIcon() {
    return openIcon;
  }

  /**
   * Sets the Icon used to paint the open group.
   *
   * @param icon The Icon used to paint the open group.
   */
  public void setOpenIcon( Icon icon ) {
    this.openIcon = icon;
    if ( !expanded )
      getStyle().setIcon( openIcon );
  }

  public double getExpandedWidth() {
    return expandedWidth;
  }

  public void setExpandedWidth( double expandedWidth ) {
    this.expandedWidth = expandedWidth;
  }

  public double getExpandedHeight() {
    return expandedHeight;
  }

  public void setExpandedHeight( double expandedHeight ) {
    this.expandedHeight = expandedHeight;
  }

  /**
   * Set the expanded or collapsed state of the item
   * @param expanded true if item should be expanded
   */
  public void setExpanded( boolean expanded ) {
    // The style icon is reset even when the state does not change: closedIcon while expanded,
    // openIcon while collapsed.
    getStyle().setIcon( expanded ? closedIcon : openIcon );

    if ( this.expanded != expanded ) {
      this.expanded = expanded;

      // Expanding never goes below the parent's preferred size, and that size is kept as the new
      // expanded size.
      if ( expanded ) {
        ParentShape group = getParentShape();
        if ( group != null ) {
          double realWidth = group.getPreferredSize().getWidth();
          double realHeight = group.getPreferredSize().getHeight();
          if ( expandedWidth < realWidth ) expandedWidth = realWidth;
          if ( expandedHeight < realHeight ) expandedHeight = realHeight;
        }

        super.setFrame( shapeX, shapeY, expandedWidth, expandedHeight );
      } else {
        // Collapsing remembers the current frame as the size for the next expansion, then fits the
        // frame around the children.
        expandedWidth = shapeWidth;
        expandedHeight = shapeHeight;

        markLayoutDirty();
        updateLayout();
      }
    }
  }

  /**
   * Returns true if the GroupShape is expanded, false otherwise.
   */
  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Sets the highlighted status for this GroupShape.
   * Highlighted means that it shows a drag and drop relation ship.
   *
   * @param highlighted true if this GroupShape is the target of a
   *   drag and drop operation
   */
  public void setHighlighted( boolean highlighted ) {
    this.highlighted = highlighted;
  }

  /**
   * Returns true if this GroupShape is the target of a drag and drop relation
   * ship.
   */
  public boolean isHighlighted() {
    return highlighted;
  }

  /**
   * Returns true if this GroupShape is active, i.e. its bounds are
   * adjusted to its contents when the layout is updated.
   * By default this is true.
   * @return true if this GroupShape is active, false otherwise.
   */
  public boolean isActive() {
    return active;
  }

  /**
   * Paint the Shape with the given Graphics2D.
   */
  public void paint( Graphics2D g ) {
    if ( layoutDirty )
      updateLayout();
    super.paint( g );
    paintStyle( g, true );
  }

  /**
   * Paint the Shape with the given Graphics2D.
   */
  protected void paintShape( Graphics2D g ) {
    if ( isLayoutDirty() )
      updateLayout();

    LayoutGraph graph = getGroupModel();
    if ( graph != null ) {
      Color oldColor = getFillColor();
      if ( oldColor != null && shadeEnabled ) {
        // nested groups are painted darker
        Color newColor = oldColor;
        // Each nesting level darkens every channel by 20, clamped at 0, and alpha is kept. At
        // depth 2, (200,200,255) becomes (160,160,215). The original fill color is restored
        // afterwards, so the stored color never changes.
        int shiftCount = graph.getNestingDepth( getNode() );
        if ( shiftCount > 0 ) {
          int shift = 20 * shiftCount;
          newColor = new Color(
            Math.max( oldColor.getRed() - shift, 0 ),
            Math.max( oldColor.getGreen() - shift, 0 ),
            Math.max( oldColor.getBlue() - shift, 0 ),
            oldColor.getAlpha() );
        }

        setFillColor( newColor );
        paintBase( g );
        setFillColor( oldColor );
      } else
        paintBase( g );

      if ( isExpanded() && isHighlighted() ) {
        paintIcon( g );
      }

      paintStyle( g, false );
    } else {
      paintBase( g );
    }
  }

  protected void paintStyle( Graphics2D g, boolean text ) {
    if ( shouldPaintStyle( g, text ) ) {
      ShapeStyle style = getStyle();
      style.paint( g );
    }
  }

  /**
   * The text pass paints only when the mode hint is VALUE_ON. The other pass paints unless it is
   * VALUE_OFF. With no hint, only the pass from paintShape paints. With VALUE_ON, both passes
   * paint.
   */
  private static boolean shouldPaintStyle( Graphics2D g, boolean text ) {
    Object mode = g.getRenderingHint( RenderingHints.KEY_MODE );
    return text ? RenderingHints.VALUE_ON.equals( mode ) :
      !RenderingHints.VALUE_OFF.equals( mode );
  }

  protected void paintBase( Graphics2D g ) {
    super.paintShape( g );
  }

  public void setShadeEnabled( boolean shadeEnabled ) {
    this.shadeEnabled = shadeEnabled;
  }

  public boolean isShadeEnabled() {
    return shadeEnabled;
  }

  public void setStyle( ShapeStyle style ) {
    this.style = style;
    style.setOwner( this );
  }

  /**
   * Created on first use with position 117 and distance 1, owned by this shape.
   */
  public ShapeStyle getStyle() {
    if ( style == null ) {
      style = new ShapeStyle();
      style.setPosition( (byte) 117 );
      style.setDistance( 1 );
      style.setOwner( this );
    }
    return style;
  }

  public Rectangle2D.Double getBoundingBox() {
    if ( layoutDirty )
      updateLayout();
    return super.getBoundingBox();
  }

  /**
   * A missing node or missing group model counts as empty.
   */
  private boolean isEmptyGroup() {
    ModelNode node = getNode();
    if ( node == null ) return true;
    LayoutGraph graph = getGroupModel();
    return graph == null ||
      !graph.getChildren( node ).hasCurrent();
  }

  /**
   * A no-op while inactive. Resizes when autoSize is on, or when collapsed with children. The
   * result is never smaller than the parent's preferred size, or than the content size when
   * autoSize is on.
   */
  protected void updateLayout() {
    if ( !active )
      return;
    if ( autoSize || !(expanded || isEmptyGroup()) ) {
      Rectangle2D bbox = computeOuterBounds();
      setSize( bbox.getWidth(), bbox.getHeight() );
      setLocation( bbox.getX(), bbox.getY() );
      layoutDirty = false;

      ParentShape group = getParentShape();
      if ( group != null ) {
        bbox.setFrame( bbox.getX(), bbox.getY(),
          Math.max( bbox.getWidth(), group.getPreferredSize().getWidth() ),
          Math.max( bbox.getHeight(), group.getPreferredSize().getHeight() ) );
      }

      if ( autoSize ) {
      Dimension2D contentSize = computeContentSize();
      bbox.setFrame( bbox.getX(), bbox.getY(),
        Math.max( bbox.getWidth(), contentSize.getWidth() ),
        Math.max( bbox.getHeight(), contentSize.getHeight() ) );
      }
      setSize( bbox.getWidth(), bbox.getHeight() );
      setLocation( bbox.getX(), bbox.getY() );
      layoutDirty = false;
    }
  }

  /**
   * An expanded or empty group is only as large as its insets, at its current position. Otherwise
   * the children's bounds are grown by the insets.
   */
  protected Rectangle2D computeBounds() {
    Insets2 ins = computeInsets();
    if ( expanded || isEmptyGroup() ) {
      return new Rectangle2D.Double( shapeX, shapeY,
          ins.left + ins.right,
          ins.top + ins.bottom );
    } else {
      Rectangle2D bbox = computeChildBounds();
      bbox.setFrame( bbox.getX() - ins.left,
          bbox.getY() - ins.top,
          bbox.getWidth() + ins.left + ins.right,
          bbox.getHeight() + ins.top + ins.bottom );
      return bbox;
    }
  }

  protected Rectangle2D computeOuterBounds() {
    if ( expanded || isEmptyGroup() ) {
      return new Rectangle2D.Double( shapeX, shapeY, shapeWidth, shapeHeight );
    } else {
      Rectangle2D bbox = computeBounds();
      bbox.setFrame( bbox.getX() - outerLeft,
          bbox.getY() - outerTop,
          bbox.getWidth() + outerLeft + outerRight,
          bbox.getHeight() + outerTop + outerBottom );
      return bbox;
    }
  }

  protected Rectangle2D computeChildBounds() {
    // With no group model, or a node that is not a group node, the result stays at (-1,-1,-1,-1).
    Rectangle2D.Double retVal = new Rectangle2D.Double( -1, -1, -1, -1 );

    LayoutGraph graph = getGroupModel();
    if ( graph != null ) {
      ModelNode group = getNode();
      // Requires the node's graph to be an ImageSource, otherwise the cast throws
      // ClassCastException.
      ImageSource model = (ImageSource) group.getGraph();
      if ( graph.isGroupNode( group ) ) {
        ChildIterator children = graph.getChildren( group );
        while ( children.hasCurrent() ) {
          model.getShape( children.current() ).addBoundsTo( retVal );
          children.next();
        }
      }
    }

    return retVal;
  }

  protected LayoutGraph getGroupModel() {
    ModelNode group = getNode();
    if ( group == null ) return null;
    return LayoutGraph.forGraph( group.getGraph() );
  }

  protected boolean isLayoutDirty() {
    return layoutDirty;
  }

  protected void markLayoutDirty() {
    layoutDirty = true;
  }

  /**
   * Draws the inner graph scaled to fit inside the inner insets, minus the label's side when the
   * style's layout model is 1. For example, width 200, height 100 and icon bounds 400 by 100 give
   * scaleX 0.5 and scaleY 1, so the scale is 0.5. The transform is restored on every path that
   * changes it.
   */
  protected void paintIcon( Graphics2D g ) {
    LayoutGraph graph = getGroupModel();
    if ( graph == null ) return;

    ModelNode group = getNode();
    if ( group != null && graph.hasInnerGraph( group ) ) {
      ImageSource icon = (ImageSource) graph.getInnerGraph( group );

      double mH = getHeight();
      double mW = getWidth();

      double height = mH - innerTop - innerBottom;
      double width  = mW - innerLeft - innerRight;

      double centerX = getX() + innerLeft + .5d * width;
      double centerY = getY() + innerTop + .5d * height;

      if ( getStyleCount() > 0 ) {
        ShapeStyle st = getMainStyle();
        if ( st.isVisible() ) {
          switch ( st.getLayoutModel() ) {
            case 1:
              switch ( st.getPosition() ) {
                case 102 :
                case 117 :
                case 118 :
                  height -= st.getHeight();
                  centerY += st.getHeight() / 2d;
                  break;
                case 101 :
                case 119 :
                case 120 :
                  height -= st.getHeight();
                  centerY -= st.getHeight() / 2d;
                  break;
                case 115 :
                  width -= st.getWidth();
                  centerX += st.getWidth() / 2d;
                  break;
                case 116 :
                  width -= st.getWidth();
                  centerX -= st.getWidth() / 2d;
                  break;
              }
              break;
          }
        }
      }

      // An area of 5 units or less on either side leaves no room for the icon, so it is skipped.
      if ( width <= 5 || height <= 5 )
        return;

      double origScale = 1f;
      double scaleX = 1f;
      double scaleY = 1f;
      AffineTransform origTransform = g.getTransform();
      g.translate( centerX, centerY );
      Rectangle iconBounds = icon.getBoundingBox();
      scaleX = width / iconBounds.getWidth();
      scaleY = height / iconBounds.getHeight();

      origScale = Math.min( scaleX, scaleY );
      g.scale( origScale, origScale );

      g.translate( -iconBounds.getCenterX(), -iconBounds.getCenterY() );

      // The effective scale includes the current transform's X scale. It is compared with the
      // KEY_SCALE hint. Above the hint, or with no hint, the full rendering is used. Above a
      // quarter of the hint, the simplified one is used. Otherwise nothing is drawn. With scale
      // 0.5 and hint 1.0, 0.5 times 4 is 2, which exceeds 1, so the simplified rendering is used.
      origScale *= origTransform.getScaleX();

      Double scale = (Double) g.getRenderingHint( RenderingHints.KEY_SCALE );

      ImageRenderer renderer = new ImageRenderer();
      if ( scale == null || origScale > scale.doubleValue() ) {
        renderer.paint( g, icon );
        g.setTransform( origTransform );
        return;
      }

      if ( scale == null || origScale * 4d > scale.doubleValue() ) {
        renderer.paintSimplified( g, icon );
      }

      g.setTransform( origTransform );
      return;
    }
  }
  // overwritten methods

  public double getY() {
    if ( layoutDirty )
      updateLayout();
    return super.getY();
  }

  public double getCenterX() {
    if ( layoutDirty )
      updateLayout();
    return super.getCenterX();
  }

  public boolean contains( double ox, double oy ) {
    if ( layoutDirty )
      updateLayout();
    return super.contains( ox, oy );
  }

  public double getHeight() {
    if ( layoutDirty )
      updateLayout();
    return super.getHeight();
  }

  public double getX() {
    if ( layoutDirty )
      updateLayout();
    return super.getX();
  }

  public boolean findIntersection( double x, double y, double w, double h, Point2D source ) {
    if ( layoutDirty )
      updateLayout();
    return super.findIntersection( x, y, w, h, source );
  }

  public double getWidth() {
    if ( layoutDirty )
      updateLayout();
    return super.getWidth();
  }

  public double getCenterY() {
    if ( layoutDirty )
      updateLayout();
    return super.getCenterY();
  }

  /**
   * To allow for auto-sizing this method is implemented for group shapes.
   * It returns the expected size of the <code>GroupShape</code>.
   */
  public Size2 getPreferredSize() {
    // autoSize is checked before expanded, so an auto-sized expanded group still reports its
    // content size instead of 1 by 1.
    Insets2 ins = computeInsets();
    double sizeX = ins.left + ins.right;
    double sizeY = ins.top + ins.bottom;

    if ( isAutoSize() ) {
      Dimension2D contentSize = computeContentSize();
      return new Size2(
              Math.max( sizeX, contentSize.getWidth() ),
              Math.max( sizeY, contentSize.getHeight() ) );
    }

    if ( expanded )
      return new Size2( 1.0, 1.0 );

    return new Size2( sizeX, sizeY );
  }

  /**
   * To allow for auto-sizing this method is implemented for group shapes.
   * It returns the maximum size of the <code>GroupShape</code>,
   * which is (2147483647, 2147483647).
   */
  public Size2 getMaximumSize() {
    return new Size2( Integer.MAX_VALUE, Integer.MAX_VALUE );
  }

  /**
   * Zero when there are no styles. Fit mode 4 uses the current content size. Any other non-zero
   * mode is measured unconstrained under mode 0, then the mode and the previous size are restored.
   * The group style's width is added, and the height is the larger of the two.
   */
  protected Dimension2D computeContentSize() {
    Dimension d = new Dimension();

    if ( getStyleCount() > 0 ) {
      ShapeStyle style = getMainStyle();
      byte fitMode = style.getFitMode();

      double width;
      double height;
      if ( fitMode == 4 ) {
        width = style.getContentWidth();
        height = style.getContentHeight();
      } else if ( fitMode != 0 ) {
        // measure the unconstrained size, then restore the previous state
        double prefWidth = style.getContentWidth();
        double prefHeight = style.getContentHeight(); 

        style.setFitMode( (byte) 0 );
        style.recalculateSize();
        width = style.getContentWidth();
        height = style.getContentHeight();

        style.setFitMode( fitMode );
        style.setContentSize( prefWidth, prefHeight );
      } else {
        width = style.getContentWidth();
        height = style.getContentHeight();
      }

      double stWidth = 0;
      double stHeight = 0;

      ShapeStyle gstyle = getStyle();
      if ( gstyle != null ) {
        stWidth = gstyle.getWidth();
        stHeight = gstyle.getHeight();
      }

      d.setSize( width + stWidth,
        Math.max( height, stHeight ) );
    }

    return d;
  }

  /**
   * Only with autoSize on does a change to the main style or the group style mark the layout
   * dirty.
   */
  protected void onStyleChanged( ShapeStyle changed ) {
    if ( autoSize ) {
      if ( (getStyleCount() > 0) && (changed == getMainStyle()) ) {
        markLayoutDirty();
      }
      else if ( changed == getStyle() ) {
        markLayoutDirty();
      }
    }
  }

  public boolean intersects( double x, double y, double w, double h ) {
    // A collapsed group always relays out here, so its bounds follow the current child positions
    // even when nothing marked it dirty.
    if ( !isExpanded() )
      layoutDirty = true;
    if ( layoutDirty )
      updateLayout();
    return super.intersects( x, y, w, h ); 
  }

  /**
   * Same forced relayout as intersects, so a collapsed group adds its up-to-date bounds.
   */
  public void addBoundsTo( Rectangle2D bbox ) {
    if ( !isExpanded() )
      layoutDirty = true;
    if ( layoutDirty )
      updateLayout();
    super.addBoundsTo( bbox );
  }

  public boolean findBoundsIntersection( double x, double y, double w, double h, Point2D b ) {
    if ( layoutDirty )
      updateLayout();
    return super.findBoundsIntersection( x, y, w, h, b );
  }

  /**
   * The version byte comes before the superclass state, and the field order must match case 4 of
   * readState.
   */
  public void writeState( ObjectOutputStream out ) throws IOException {
    // serialization format version
    out.writeByte( 4 );
    super.writeState( out );
    // While expanded, the current frame is what gets written as the expanded size.
    if ( isExpanded() ) {
      out.writeDouble( shapeWidth );
      out.writeDouble( shapeHeight );
    } else {
      out.writeDouble( expandedWidth );
      out.writeDouble( expandedHeight );
    }
    // Default icons are written as a flag only, so reading restores the shared static instance by
    // identity.
    if ( openIcon == defaultOpenIcon ) {
      out.writeBoolean( true );
    } else {
      out.writeBoolean( false );
      out.writeObject( openIcon );
    }
    if ( closedIcon == defaultClosedIcon ) {
      out.writeBoolean( true );
    } else {
      out.writeBoolean( false );
      out.writeObject( closedIcon );
    }
    out.writeBoolean( expanded );
    out.writeBoolean( highlighted );
    out.writeDouble( innerTop );
    out.writeDouble( innerBottom );
    out.writeDouble( innerLeft );
    out.writeDouble( innerRight );
    out.writeDouble( outerTop );
    out.writeDouble( outerBottom );
    out.writeDouble( outerLeft );
    out.writeDouble( outerRight );
    out.writeBoolean( shadeEnabled );
    out.writeBoolean( autoSize );
  }

  public void readState( ObjectInputStream in ) 
    throws IOException, ClassNotFoundException {
      // Fields that an older version lacks keep their current values. Versions 2 to 4 apply
      // expansion through setExpanded, which also sets the style icon and the frame. Versions 0
      // and 1 only assign the flag.
      byte version = in.readByte();
      super.readState( in );
      boolean readExpanded;
      switch ( version ) {
        case 0:
          expandedWidth = in.readDouble();
          expandedHeight = in.readDouble();
          openIcon = (Icon) in.readObject();
          closedIcon = (Icon) in.readObject();
          expanded = in.readBoolean();
          highlighted = in.readBoolean();
          break;
        case 1:
          expandedWidth = in.readDouble();
          expandedHeight = in.readDouble();
          openIcon = (Icon) in.readObject();
          closedIcon = (Icon) in.readObject();
          expanded = in.readBoolean();
          highlighted = in.readBoolean();
          innerTop = in.readDouble();
          innerBottom = in.readDouble();
          innerLeft = in.readDouble();
          innerRight = in.readDouble();
          outerTop = in.readDouble();
          outerBottom = in.readDouble();
          outerLeft = in.readDouble();
          outerRight = in.readDouble();
          break;
        case 2:
          expandedWidth = in.readDouble();
          expandedHeight = in.readDouble();
          openIcon = (Icon) in.readObject();
          closedIcon = (Icon) in.readObject();
          readExpanded = in.readBoolean();
          highlighted = in.readBoolean();
          innerTop = in.readDouble();
          innerBottom = in.readDouble();
          innerLeft = in.readDouble();
          innerRight = in.readDouble();
          outerTop = in.readDouble();
          outerBottom = in.readDouble();
          outerLeft = in.readDouble();
          outerRight = in.readDouble();
          shadeEnabled = in.readBoolean();
          setExpanded( readExpanded );
          break;
        case 3:
          expandedWidth = in.readDouble();
          expandedHeight = in.readDouble();
          openIcon = (Icon) in.readObject();
          closedIcon = (Icon) in.readObject();
          readExpanded = in.readBoolean();
          highlighted = in.readBoolean();
          innerTop = in.readDouble();
          innerBottom = in.readDouble();
          innerLeft = in.readDouble();
          innerRight = in.readDouble();
          outerTop = in.readDouble();
          outerBottom = in.readDouble();
          outerLeft = in.readDouble();
          outerRight = in.readDouble();
          shadeEnabled = in.readBoolean();
          autoSize = in.readBoolean();
          setExpanded( readExpanded );
          break;
        case 4:
  expandedWidth = in.readDouble();
  expandedHeight = in.readDouble();
  if ( in.readBoolean() )
    openIcon = defaultOpenIcon;
  else
    openIcon = (Icon) in.readObject();
  if ( in.readBoolean() )
    closedIcon = defaultClosedIcon;
  else
    closedIcon = (Icon) in.readObject();
  readExpanded = in.readBoolean();
  highlighted = in.readBoolean();
  innerTop = in.readDouble();
  innerBottom = in.readDouble();
  innerLeft = in.readDouble();
  innerRight = in.readDouble();
  outerTop = in.readDouble();
  outerBottom = in.readDouble();
  outerLeft = in.readDouble();
  outerRight = in.readDouble();
  shadeEnabled = in.readBoolean();
  autoSize = in.readBoolean();
  setExpanded( readExpanded );
          break;
        default:
          // Any version other than 0 to 4 is rejected.
          throw new UnknownVersionException( (byte) 4, version );
      }
    }

  /**
   * Refreshes the style only if it already exists; it never creates one.
   */
  public void setSize( double x, double y ) {
    super.setSize( x, y );
    if ( style != null )
      style.refresh();
  }

  /**
   * Returns true if this shape should automatically adjusted to its content.
   * @return true if the <code>GroupShape</code> is autosized.
   */
  public boolean isAutoSize() {
    return autoSize;
  }

  /**
   * Set if this shape should be adjusted to its content.
   * @param autoSize <code>true</code> if this <code>GroupShape</code>
   *  should be sized according to its content.
   */
  public void setAutoSize( boolean autoSize ) {
    // The size is recomputed on the next geometry query or paint.
    this.autoSize = autoSize;
    markLayoutDirty();
  }
}
