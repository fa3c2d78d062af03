package app.layout.penalty;

/**
 * Holds cost and a count in one object.
 */
class CostCount {

  /**
   * The constructor is private, so only this class can create instances.
   */
  private CostCount(double cost, int count) {
    this.cost = cost;
    this.count = count;
  }

  /**
   * The cost value.
   */
  double cost;

  /**
   * The count for this cost.
   */
  int count;

}
