/*
 * Checks small helpers of the penalty package: how directions, port data and labels map to sides
 * and their opposites, which segments a cell returns for its sides, the far edges a rect adapter
 * reports, and the order the placement sorter produces along each axis.
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Rect;
import app.geom.Size2;
import app.layout.Direction;
import app.layout.Label;
import app.layout.LabelData;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** PEN-18: sides, cell borders, box extents and the order of placements. */
class HelpersTest {

	@Test
	void sidesFollowDirectionsPortsAndLabels() {
		assertSame(Side.LEFT, Side.fromDirection(Direction.WEST));
		assertNull(Side.fromDirection(null));
		assertSame(Side.RIGHT, Side.fromPort(LabelData.create((byte) 8, true)));
		assertNull(Side.fromPort(LabelData.create((byte) 0)));
		assertSame(Side.BOTTOM, Side.fromLabel(new Label(new Size2(1, 1), Direction.SOUTH, 0)));
		assertSame(Side.TOP, Side.BOTTOM.opposite());
		assertSame(Side.RIGHT, Side.LEFT.opposite());
	}

	@Test
	void cellSidesAreTheBordersOfItsBox() {
		RouteCell cell = new RouteCell(0, 0, 10, 20, null);
		Segment bottom = cell.getSide(Side.BOTTOM);
		assertTrue(bottom.isVertical());
		assertEquals(0, bottom.getPosition());
		assertEquals(20, bottom.getMax());
		Segment right = cell.getSide(Side.RIGHT);
		assertFalse(right.isVertical());
		assertEquals(20, right.getPosition());
		assertEquals(10, right.getMax());
		assertNull(cell.getSide(null));
		// maxX and maxY add the extent to the start: 5 + 10 = 15 and 0 + 3 = 3.
		assertEquals(15, new RectBoundsAdapter().maxX(new Rect(5, 0, 10, 3)));
		assertEquals(3, new RectBoundsAdapter().maxY(new Rect(5, 0, 10, 3)));
	}

	@Test
	void placementsAreSortedByTheirStartThenLongestFirst() {
		Placement a = new Placement(new Rect(0, 0, 3, 1), "a");
		Placement b = new Placement(new Rect(0, 5, 5, 1), "b");
		Placement c = new Placement(new Rect(-1, 9, 3, 20), "c");
		PlacementSorter sorter = new PlacementSorter();
		// Along axis 0, c starts first at -1, while a and b both start at 0 and b, which is 5
		// wide, goes before a, which is 3 wide. Along axis 1, the starts 0, 5 and 9 already
		// differ.
		assertEquals(Arrays.asList(c, b, a), sorter.sorted(Arrays.asList(a, b, c)));
		sorter.axis = 1;
		assertEquals(Arrays.asList(a, b, c), sorter.sorted(Arrays.asList(c, b, a)));
	}
}
