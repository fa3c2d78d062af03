package wiring.route;

import app.graph.EdgeSelection;
import app.layout.Bounds;

/**
 * Route state of one node: its wires and three tracks per side. A side's secondary track sits at
 * its first corner in clockwise order, its tertiary track at the last one and its primary track
 * between them.
 */
class NodeSides {

    final EdgeSelection edges = new EdgeSelection();

    private final Track[] tracks = new Track[12];
    private final int[] around = new int[4];
    private final double spacing;
    private Bounds box;

    NodeSides(Bounds box, double spacing) {
        this.spacing = spacing;
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = new Track(i & 3, spacing);
        }
        bind(box);
        layout();
    }

    Track primary(int side) {
        return tracks[side];
    }

    Track secondary(int side) {
        return tracks[4 + side];
    }

    Track tertiary(int side) {
        return tracks[8 + side];
    }

    void bind(Bounds box) {
        this.box = box;
    }

    /* Outward distance beyond every lane of the side's tracks and of the U-routes round it so far. */
    double spanAt(int side) {
        int lanes = Math.max(secondary(side).edges.size(), tertiary(side).edges.size());
        if (lanes == 0 && primary(side).edges.size() > 0) {
            lanes = 1;
        }
        return spacing * (1 + lanes + around[side]++);
    }

    /* Spreads the slots of each side over its length; the corner tracks nest their lanes outward. */
    void layout() {
        double x = box.getX();
        double y = box.getY();
        double w = box.getWidth();
        double h = box.getHeight();
        double[] cornerX = {x, x + w, x + w, x};
        double[] cornerY = {y, y, y + h, y + h};
        for (int side = 0; side < 4; side++) {
            double length = (side & 1) == 0 ? w : h;
            int before = secondary(side).edges.size();
            int after = tertiary(side).edges.size();
            int middle = primary(side).edges.size();
            around[side] = 0;
            double step = Math.min(spacing, length / (before + after + middle + 1));
            double gap = (length - (before + after) * step) / (middle + 1);
            secondary(side).place(cornerX[side], cornerY[side], step, step, spacing);
            tertiary(side).place(cornerX[side], cornerY[side], length - step, -step, spacing);
            primary(side).place(cornerX[side], cornerY[side], before * step + gap, gap, 0d);
        }
    }
}
