// Stand-in for the project's obfuscated rotated discrete edge-label model. The first commit shows
// only the values the GraphML serializer reads, so it holds just those.
package app.layout;

public class bE {
  private final double angle;
  private final boolean autoRotation;
  private final boolean autoFlipping;
  private final int candidateMask;
  private final double distance;
  private final boolean relativeToSegment;

  public bE(double angle, boolean autoRotation, boolean autoFlipping, int candidateMask, double distance,
      boolean relativeToSegment) {
    this.angle = angle;
    this.autoRotation = autoRotation;
    this.autoFlipping = autoFlipping;
    this.candidateMask = candidateMask;
    this.distance = distance;
    this.relativeToSegment = relativeToSegment;
  }

  /** The rotation angle. */
  public double b() {
    return angle;
  }

  /** Whether auto rotation is enabled. */
  public boolean g() {
    return autoRotation;
  }

  /** Whether auto flipping is enabled. */
  public boolean h() {
    return autoFlipping;
  }

  /** The allowed positions, an OR of the position flags of al. */
  public int a_5() {
    return candidateMask;
  }

  /** The distance of the label from the edge. */
  public double f() {
    return distance;
  }

  /** Whether positions are relative to the segment. */
  public boolean c() {
    return relativeToSegment;
  }
}
