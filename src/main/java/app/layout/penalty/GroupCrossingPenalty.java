package app.layout.penalty;

import app.graph.ModelNode;
import app.table.BitKey;

import java.util.Arrays;
import java.util.List;

/**
 * Adds the configured group node crossing penalty to routes that pass through group nodes. When
 * that penalty is not positive, every cost method returns early and leaves costs unchanged.
 */
class GroupCrossingPenalty extends PenaltyBase {

    private static final double epsilon = 1e-6;

    private ModelNode entryTile;

    private ModelNode exitTile;

    private app.geom.Rect startRegion;

    private app.geom.Rect endRegion;

    private app.layout.grouping.GroupHierarchy hierarchy;

    private double penalty;

    private boolean penalized;

    private static final long decryptKey = BitKey.create(-648782091035197157L, -8869229418168275528L, null).derive(157250012610194L);

    @Override
    protected void reset() {
        super.reset();
        entryTile = null;
        exitTile = null;
        startRegion = null;
        endRegion = null;
        hierarchy = null;
    }

    @Override
    protected void setContext(RoutingContext context) {
        super.setContext(context);
        hierarchy = context.getGroupHierarchy();
    }

    @Override
    protected void initialize(Layout layout) {
        super.initialize(layout);
        penalty = layout.getConfiguration().getPenaltySettings().getGroupNodeCrossingPenalty();
        // With penalized false, the tiles and regions stay null after reset, so every cost method
        // must test penalized before touching them.
        penalized = (penalty > 0);
        if (penalized) {
            entryTile = layout.getCurrentEdge().source();
            exitTile = layout.getCurrentEdge().target();
            startRegion = layout.getSourceCell().getBounds();
            endRegion = layout.getTargetCell().getBounds();
        }
    }

    @Override
    protected double getNodeCost(PathNode node) {
        if (!penalized) {
            return 0d;
        }
        double costs = 0d;

        // The start node has no predecessor, so it never pays the penalty.
        if (node.getPredecessor() == null) {
            return costs;
        }
        RouteCell crossedCell = node.getCell();
        RouteCell crossingCell = node.getPredecessor().getCell();
        
        boolean crossed = crossesGroup(crossedCell);
        boolean crossing = crossesGroup(crossingCell);

        // The penalty is charged once, even when both the cell and the predecessor's cell cover a
        // foreign group.
        if (crossed || crossing) {
            costs += penalty;
        }

        return costs;
    }

    @Override
    void computeCosts(PathNode node,
            RouteCell newCell,
            Segment[] segments,
            Span[] spans,
            double[] penalties,
            double[] segmentLengths) {
        long key = decryptKey ^ 0x67736cb243c7L;
        boolean crossed;
        if (!penalized){
            logPenalty("punish group node crossing", 0d, false);
            return;
        }

        // When a boundary is crossed, every entry of penalties becomes the penalty and
        // segmentLengths is left untouched. Without a crossing, the arrays are left as they are
        // rather than zeroed.
        crossed = crossesBoundary(node, newCell);

        double cost = 0d;
        if (crossed) {
            cost = penalty;
        }
        if (cost > 0d) {
            Arrays.fill(penalties, cost);
        }
        logPenalty("punish group node crossing", cost, false);
    }

    /**
     * Tests if a cell covers a group node that is not an ancestor of the
     * entry tile.
     *
     * @param cell the cell to test
     * @return {@code true} if the cell covers such a group node
     */
    private boolean crossesGroup(RouteCell cell) {
        // Groups that enclose the entry tile are skipped, because a route starting inside them
        // cannot avoid covering them.
        for (ModelNode node : (List<ModelNode>) tilesOf(cell)) {
            if (!hierarchy.isGroupNode(node)) {
                continue;
            }
            if (reachesEntry(node)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Tests if the transition from the last node's cell to the {@code newCell}
     * crosses a group boundary.
     *
     * @param lastNode to start from
     * @param newCell to reach
     * @return {@code true} if the transition crosses the group boundary, else
     * {@code false}
     */
    private boolean crossesBoundary(PathNode lastNode, RouteCell newCell) {
        List lastTiles = tilesOf(lastNode.getCell());
        List newTiles = tilesOf(newCell);

        // Entering a group is charged only when its box does not touch the end region.
        ModelNode from = findDivergenceFrom(lastTiles, newTiles);
        if (from != null) {
            // a group node is entered outside the end region
            if (!inEndRegion(from)) {
                return true;
            }
        }

        ModelNode to = findDivergenceTo(lastTiles, newTiles);
        if (to != null) {
            // a group node is left
            boolean toIsInStartRegion = inStartRegion(to);
            boolean toIsInEndRegion = inEndRegion(to);
            // Leaving a group is charged only if its box touches the end region and it is not the
            // entry tile. If it also touches the start region, it must additionally not be the
            // exit tile.
            boolean crosses = toIsInEndRegion && to != entryTile
                    && (!toIsInStartRegion || to != exitTile);
            if (crosses) {
                return true;
            }
        }
        return false;
    }

    private boolean inEndRegion(ModelNode node) {
        return regionContains(endRegion, node);
    }

    private boolean inStartRegion(ModelNode node) {
        return regionContains(startRegion, node);
    }

    /**
     * Widening the node box by epsilon means a box that stops up to 1e-6 short of the region still
     * counts as touching it.
     */
    private boolean regionContains(app.geom.Rect region, ModelNode node) {
        // the node's box is enlarged by epsilon on every side
        app.geom.Rect box = getContext().getGraph().getBoundingBox(node);
        app.geom.Rect test = new app.geom.Rect(
                box.getX() - epsilon,
                box.getY() - epsilon,
                box.getWidth() + 2d * epsilon,
                box.getHeight() + 2d * epsilon);
        return test.intersects(region);
    }

    private  ModelNode findDivergenceFrom(List lastTiles, List newTiles)  {
        // Returns the first group node of newTiles that lastTiles lacks, i.e. a group being
        // entered. The list order decides which one is reported when several are entered.
        for (ModelNode node: (List<ModelNode>) newTiles) {
            while (hierarchy.isGroupNode(node) && !lastTiles.contains(node)) {
                return node;
            }
        }
        return null;
    }

    private ModelNode findDivergenceTo(List lastTiles, List newTiles) {
        // Mirror of findDivergenceFrom: the first group node of lastTiles that newTiles lacks,
        // i.e. a group being left.
        for (ModelNode node: (List<ModelNode>) lastTiles) {
            while (hierarchy.isGroupNode(node) && !newTiles.contains(node)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Tests if the node is an ancestor of the entry tile.
     *
     * @param node the node to test
     * @return {@code true} if {@code node} is ancestor of the entry tile,
     * else {@code false}
     */
    private boolean reachesEntry(ModelNode node) {
        // The entry tile counts as its own ancestor, since isAncestor tests the tile itself first.
        return isAncestor(node, entryTile);
    }

    /**
     * Tests if {@code ancestor} is an ancestor of {@code tile}
     *
     * @param ancestor presumed ancestor
     * @param tile to test
     * @return {@code true} if {@code ancestor} is an ancestor of
     * {@code tile} else {@code false}
     */
    private boolean isAncestor(ModelNode ancestor, ModelNode tile) {
        // The walk stops at the root without testing it, so the root is never reported as an
        // ancestor, and a tile that is the root yields false.
        ModelNode node = tile;
        while (node != hierarchy.getRoot()) {
            if (node == ancestor) {
                return true;
            }
            node = hierarchy.getParent(node);
        }
        return false;
    }

    private List tilesOf(RouteCell cell) {
        return (List) cell.get(PenaltyKeys.COVERED_NODES);
    }

}
