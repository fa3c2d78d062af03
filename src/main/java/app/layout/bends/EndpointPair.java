package app.layout.bends;

/**
 * The two sorted end points of a straight edge. Equal pairs mark edges that lie on the same line
 * between the same points.
 */
final class EndpointPair
{
    final double x1;
    final double y1;
    final double x2;
    final double y2;

    EndpointPair(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public boolean equals(Object o) {
        if (!(o instanceof EndpointPair))
            return false;
        EndpointPair p = (EndpointPair)o;
        return x1 == p.x1 && y1 == p.y1 && x2 == p.x2 && y2 == p.y2;
    }

    public int hashCode() {
        long h = Double.doubleToLongBits(x1);
        h = 31 * h + Double.doubleToLongBits(y1);
        h = 31 * h + Double.doubleToLongBits(x2);
        h = 31 * h + Double.doubleToLongBits(y2);
        return (int)(h ^ (h >>> 32));
    }

    public String toString() {
        return "EndpointPair[" + x1 + "," + y1 + " -> " + x2 + "," + y2 + "]";
    }
}
