package app.layout.bends;

import app.geom.BoundsProvider;
import app.geom.Point;
import app.geom.Rect;
import app.graph.EdgeRef;
import app.graph.ModeCollection;
import app.layout.LayoutGraph;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A helper class that manages the bends at the end points of an edge.
 * This class currently only supports straight line edge paths and
 * therefore works only with edge paths that are reduced to a line.
 */
class EndBendHider
    implements BoundsProvider
{
    private final EdgeRef edge;
    private final EndpointPair endpoints;
    private final Rect bounds;
    private final Set hiddenBends;

    /**
     * Requires a path of exactly two points and throws IllegalArgumentException otherwise. The
     * bounds span both points: sorting puts the smaller x first, the smaller y gives the top.
     */
    EndBendHider(final EdgeRef edge) {
        final LayoutGraph graph = (LayoutGraph)edge.getGraph();
        final Point[] bend = BendUtil.toPoints(graph.getEdgeLayout(edge).getPoints());

        if (bend.length != 2)
            throw new IllegalArgumentException
                ("Edge path length must be equal to 2.");

        // Sorting makes the endpoint pair the same whichever direction the edge runs.
        Arrays.sort(bend);

        this.edge = edge;
        this.endpoints =
            new EndpointPair(bend[0].x, bend[0].y,
                             bend[1].x, bend[1].y);
        this.bounds =
            new Rect(bend[0].x,
                                    Math.min(bend[0].y, bend[1].y),
                                    bend[1].x - bend[0].x,
                                    Math.abs(bend[1].y - bend[0].y));
        this.hiddenBends = new HashSet();
    }

    public Rect getBounds() {
        return bounds;
    }

    EndpointPair getEndpoints() {
        return endpoints;
    }

    EdgeRef getEdge() {
        return edge;
    }

    /**
     * The set ignores a point that is already hidden.
     */
    void hideBend(final Point bend) {
        hiddenBends.add(bend);
    }

    /**
     * Reads the current layout, not the points seen at construction. The first and last path
     * points are added unless hidden, and the result is sorted.
     */
    ModeCollection getVisibleBends() {
        final ModeCollection visibleBends = new ModeCollection(hiddenBends);
        final LayoutGraph graph = (LayoutGraph)edge.getGraph();
        final Point[] bend = BendUtil.toPoints(graph.getEdgeLayout(edge).getPoints());

        if (!hiddenBends.contains(bend[0]))
            visibleBends.add(bend[0]);
        if (!hiddenBends.contains(bend[bend.length - 1]))
            visibleBends.add(bend[bend.length - 1]);

        Collections.sort(visibleBends);

        return visibleBends;
    }

}
