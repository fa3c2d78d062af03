// Stand-in for the project's obfuscated parameter of the rotated discrete edge-label model (bE). The
// first commit shows only the position the GraphML serializer reads, so it holds just that.
package app.layout;

public class al {
  private final int position;

  public al(int position) {
    this.position = position;
  }

  /** The position flag, one of 1, 2, 4, ..., 256. */
  public int a() {
    return position;
  }
}
