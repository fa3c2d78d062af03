/*
 * Penalises steps in a partition grid that go back against the target's row or column. setContext
 * looks up the graph's grid, initialize activates the penalty only when a grid exists and the
 * partition penalty is positive, and computeCosts then writes that penalty into every segment
 * entry for an offending step. Row and column indices come from each cell's ROW_INDEX and
 * COLUMN_INDEX attributes.
 */
package app.layout.penalty;

import app.layout.partition.PartitionGrid;
import app.table.BitKey;

import java.util.Arrays;

class PartitionGridPenalty extends PenaltyBase {
	private static final long LOOKUP_KEY = BitKey
			.createRange(-662746461588128872L, 5390807232748905594L, null).mixIn(11500924334916L);
	private PartitionGrid grid;
	private double penalty;
	private boolean active;

	protected void reset() {
		super.reset();
		this.grid = null;
	}

	protected void setContext(RoutingContext context) {
		super.setContext(context);
		this.grid = PartitionGrid.of(context.getGraph());
	}

	protected void initialize(Layout layout) {
		super.initialize(layout);
		this.penalty = this.getLayout().getOptions().getSettings().getPartitionPenalty();
		this.active = this.grid != null && this.penalty > 0.0D;
	}

	void computeCosts(PathNode previous, RouteCell current, Segment[] segments, Span[] spans, double[] penalties,
			double[] segmentLengths) {
		long key = LOOKUP_KEY ^ 0x25733bb72768L;
		double cost = 0.0D;
		// Only steps whose previous path node has an edge are checked.
		if (this.active && previous.getEdge() != null && this.crossesPartition(previous, current)) {
			cost = this.penalty;
		}

		this.logPenalty("punish reentering partition grid cells", cost, false);
		if (cost > 0.0D) {
			Arrays.fill(penalties, cost);
		}

	}

	// True when the step from the cell of 'node' to 'nextCell' moves away from the target row or column.
	private boolean crossesPartition(PathNode node, RouteCell nextCell) {
		RouteCell source = this.getLayout().getStartCell(0);
		int fromRow = this.getRowIndex(source);
		int fromColumn = this.getColumnIndex(source);
		RouteCell target = this.getLayout().getEndCell(0);
		int toRow = this.getRowIndex(target);
		int toColumn = this.getColumnIndex(target);
		RouteCell sourceCell = node.getCell();
		// Rows and columns are tested separately against the first start and end cell: start row
		// 1, target row 4, a step from row 3 to row 2 counts; with start and target both in row 2,
		// a step from row 3 to row 2 counts as well.
		return fromRow < toRow && this.getRowIndex(nextCell) < this.getRowIndex(sourceCell)
				|| fromRow > toRow && this.getRowIndex(nextCell) > this.getRowIndex(sourceCell)
				|| fromRow == toRow && this.getRowIndex(sourceCell) > toRow
						&& this.getRowIndex(sourceCell) > this.getRowIndex(nextCell)
				|| fromRow == toRow && this.getRowIndex(sourceCell) < toRow
						&& this.getRowIndex(sourceCell) < this.getRowIndex(nextCell)
				|| fromColumn < toColumn && this.getColumnIndex(nextCell) < this.getColumnIndex(sourceCell)
				|| fromColumn > toColumn && this.getColumnIndex(nextCell) > this.getColumnIndex(sourceCell)
				|| fromColumn == toColumn && this.getColumnIndex(sourceCell) > toColumn
						&& this.getColumnIndex(sourceCell) > this.getColumnIndex(nextCell)
				|| fromColumn == toColumn && this.getColumnIndex(sourceCell) < toColumn
						&& this.getColumnIndex(sourceCell) < this.getColumnIndex(nextCell);
	}

	private int getRowIndex(RouteCell cell) {
		Integer rowIndex = (Integer) cell.get(PenaltyKeys.ROW_INDEX);
		// A cell without an index reads as -1 and is compared like any other index.
		return rowIndex != null ? rowIndex.intValue() : -1;
	}

	private int getColumnIndex(RouteCell cell) {
		Integer columnIndex = (Integer) cell.get(PenaltyKeys.COLUMN_INDEX);
		return columnIndex != null ? columnIndex.intValue() : -1;
	}
}
