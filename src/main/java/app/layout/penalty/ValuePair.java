package app.layout.penalty;

import app.layout.EdgeLabelBox;

/**
 * A value pair, holding a label box as first element and a double as second element.
 */
class ValuePair {
  /**
   * Creates a new value pair.
   */
  ValuePair(EdgeLabelBox node, double value) {
    this.node = node;
    this.value = value;
  }

  private final EdgeLabelBox node;
  private final double value;

  /**
   * The accessors are static and take the pair.
   */
  static EdgeLabelBox getNode(ValuePair pair) {
    return pair.node;
  }

  static double getValue(ValuePair pair) {
    return pair.value;
  }

}
