/*
 * Four singleton side constants compared by identity, with factories mapping a Direction, an
 * object's own getDirection, a port's LabelData flags or a label's direction onto them, and
 * opposite swapping LEFT with RIGHT and TOP with BOTTOM. Each mapping returns null when no side
 * matches.
 */
package app.layout.penalty;

import app.layout.Direction;
import app.layout.LabelData;
import app.layout.Label;

public class Side {
    public static final Side LEFT = new Side();
    public static final Side RIGHT = new Side();
    public static final Side TOP = new Side();
    public static final Side BOTTOM = new Side();

    /**
     * The private constructor keeps these four the only instances, so == comparisons suffice.
     */
    private Side() {
    }

    public static Side fromDirection(Direction direction) {
        if (Direction.LEFT == direction) {
            return LEFT;
        } else if (Direction.RIGHT == direction) {
            return RIGHT;
        } else if (Direction.BOTTOM == direction) {
            return BOTTOM;
        } else {
            return Direction.TOP == direction ? TOP : null;
        }
    }

    public static Side fromWrapper(Direction wrapper) {
        return fromDirection(wrapper.getDirection());
    }

    /**
     * Flags are tested left, right, top, bottom, so data with several set maps to the first of
     * these.
     */
    public static Side fromPort(LabelData portData) {
        if (portData.isLeft()) {
            return LEFT;
        } else if (portData.isRight()) {
            return RIGHT;
        } else if (portData.isTop()) {
            return TOP;
        } else {
            return portData.isBottom() ? BOTTOM : null;
        }
    }

    public static Side fromLabel(Label label) {
        return fromWrapper(label.getDirection());
    }

    public Side opposite() {
        if (this == LEFT) {
            return RIGHT;
        } else if (this == RIGHT) {
            return LEFT;
        } else if (this == BOTTOM) {
            return TOP;
        } else {
            return this == TOP ? BOTTOM : null;
        }
    }
}
