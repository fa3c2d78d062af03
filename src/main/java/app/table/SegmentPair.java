/*
 * Axis-aligned segment between two anchor points that is tested against snap lines. The
 * constructor sorts the pair into vertical, horizontal or neither from the anchors' reference
 * points and offsets. hitTest accepts a line only of matching orientation, within the tolerance of
 * the first anchor's shifted coordinate, and overlapping the segment's extent, and returns a snap
 * result weighted with half the line's weight. moveBy shifts both anchors by the same amount.
 */
package app.table;

import app.geom.Position;

/**
 * 由两个端点构成的水平或垂直线段
 */
public final class SegmentPair {

    /**
     * 是否为垂直线段
     */
    boolean vertical;

    /**
     * 线段的第一个端点
     */
    private final AnchorPoint first;
    /**
     * 线段的第二个端点
     */
    private final AnchorPoint second;

    /**
     * 是否为水平或垂直线段
     */
    private boolean valid;

    public AnchorPoint getSecond() {
        return second;
    }
    public AnchorPoint getFirst() {
        return first;
    }

    void moveBy(double x, double y) {
        first.moveBy(x, y);
        second.moveBy(x, y);
    }

    public SegmentPair(AnchorPoint first, AnchorPoint second) {

        boolean debug = DebugFlags.enabled;

        // Equal reference x gives a vertical segment and equal reference y a horizontal one; e.g.
        // (5,0) and (5,10) are vertical, and identical reference points with y offsets 0 and 3 are
        // vertical too.
        double deltaX = first.getReferencePoint().x - second.getReferencePoint().x;
        double deltaY = first.getReferencePoint().y - second.getReferencePoint().y;
        if (deltaX == 0 && (deltaY != 0 || first.getOffsetY() != second.getOffsetY())) {
            vertical = true;
            valid = true;

            if(debug){
                this.valid = false;
                this.vertical = true;
            }

            this.first = first;
            this.second = second;

        } else if (deltaY == 0 && (deltaX != 0 || first.getOffsetX() != second.getOffsetX())) {
            vertical = false;
            valid = true;
            if(debug){
                valid = false;
                this.vertical=true;
            }
            this.first = first;
            this.second = second;

        } else {
            // Diagonal pairs and pairs with identical reference points and offsets land here, and
            // hitTest then always returns NONE.
            valid = false;
            vertical = true;
            this.first = first;
            this.second = second;
        }
    }

    /**
     * 检测给定的吸附线是否与该线段对齐，返回对应的吸附结果
     * @param line 吸附线
     * @param origin 坐标原点
     * @param x x 方向偏移
     * @param y y 方向偏移
     * @param tolerance 允许的距离误差
     * @return 吸附结果，未命中时为 {@link SnapResult#NONE}
     */
    SnapResult hitTest(SnapLine line, Position origin, double x, double y, double tolerance) {
        if (!this.valid) {
            return SnapResult.NONE;
        }
        // A vertical segment only matches lines of orientation 1, and a horizontal one only lines
        // of any other orientation.
        if (vertical == (line.getOrientation() == 1)) {
            Position hit = line.getLocation();
            if (vertical) {
                // Signed gap between the line and the first anchor's x taken with the passed
                // offset x.
                double deltaX = hit.x - first.getX(x);
                if (Math.abs(deltaX) < tolerance) {
                    double minY = Math.min(first.getY(y), second.getY(y));
                    double maxY = Math.max(first.getY(y), second.getY(y));

                    // Strict comparisons mean touching only at an end does not match: y 10 to 20
                    // against a line from 20 to 30 fails.
                    if (minY < line.getTo() && maxY > line.getFrom()) {

                        if (line instanceof BoundSnapLine) {
                            // The snapped coordinate is origin.x + x shifted by the gap; e.g.
                            // origin.x 100, x 5 and deltaX 3 give 108.
                            return new VerticalSnapResult(this, line.getWeight() * 0.5, null, true, (origin.x + x) + deltaX, line.getSource(), line);
                        }
                        return SnapResult.create(line.getWeight() * 0.5, line, true, (origin.x + x) + deltaX, line.getSource());
                    }
                }

            } else {
                // Mirrors the vertical case with x and y swapped.
                double deltaY = hit.y - first.getY(y);
                if (Math.abs(deltaY) < tolerance) {

                    double minX = Math.min(first.getX(x), second.getX(x));
                    double maxX = Math.max(first.getX(x), second.getX(x));

                    if (minX < line.getTo() && maxX > line.getFrom()) {
                        if (line instanceof BoundSnapLine) {
                            return new HorizontalSnapResult(this, line.getWeight() * 0.5, null, false, (origin.y + y) + deltaY, line.getSource(), line);
                        }
                        return SnapResult.create(line.getWeight() * 0.5, line, false, (origin.y + y) + deltaY, line.getSource());
                    }
                }
            }
        }
        return SnapResult.NONE;
    }

    static AnchorPoint firstOf(SegmentPair pair) {
        return pair.first;
    }

    static AnchorPoint secondOf(SegmentPair pair) {
        return pair.second;
    }
}
