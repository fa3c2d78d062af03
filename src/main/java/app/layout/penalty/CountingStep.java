package app.layout.penalty;

/**
 * Internal object keeping track of a current count operation.
 */
abstract class CountingStep {

  private long count = 0;

  /**
   * Indicates a step.
   * @return the result of {@link #test(long)} for the increased count.
   */
  public boolean step() {
    // The count rises before the test, so the first call tests 1; the count is never reset.
    this.count ++;
    return test(count);
  }

  /**
   * Tests the given count.
   * @param count The current count.
   * @return the test result.
   */
  protected abstract boolean test(long count);

  /**
   * Returns the current step count.
   * @return the current step count.
   */
  public long current() {
    return count;
  }

}
