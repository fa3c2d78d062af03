package app.diagram.group;

import app.geom.Insets2;

/**
 * The state a group shape shares with other group representations.
 */
public interface GroupState {

  boolean isExpanded();

  Insets2 getInnerInsets();

  Insets2 getOuterInsets();
}
