/*
 * Takes points that lie in line with their neighbours out of edge paths, lets the delegate lay out
 * the shortened paths, then inserts points back along the resulting segments. Removals are kept as
 * CollinearRun entries in a list that the second pass reads after the delegate returns, and each
 * run is found again by counting cells from the start of its edge's path.
 */
package app.layout.bends;

import app.geom.GeomUtil;
import app.geom.Point;
import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ListCell;
import app.graph.ModeCollection;
import app.layout.DelegatingLayouter;
import app.layout.LayoutGraph;
import app.layout.Layouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollinearBendHider extends DelegatingLayouter {
	/**
	 * Key of an optional edge provider: when none is registered every edge is processed, otherwise
	 * only edges whose getBool is true.
	 */
	public static final Object selectedEdgesKey = "CollinearBendHider#SELECTED_EDGES";
	public CollinearBendHider(Layouter delegate){
		super(delegate);
	}
	public boolean canLayout(LayoutGraph graph) {
		return true;
	}
	public void doLayout(LayoutGraph graph) {
		List collinearRuns = new ArrayList();
		DataProvider selection = graph.getDataProvider(selectedEdgesKey);
		ItemCursor ec = graph.edges();
		EdgeRef edge;
		while (ec.ok()){
			edge = ec.edge();
			if (selection == null || selection.getBool(edge)) {
				ModeCollection path = graph.getPath(edge);
				ListCell pc = path.firstCell();
				Point first = (Point)pc.getInfo();
				ListCell pc2 = pc.succ();
				Point second = (Point)pc2.getInfo();
				int bendCnt=1;
				int pathLengthBefore = path.size();
				CollinearRun run = new CollinearRun(edge, bendCnt);
				for (ListCell pc3 = pc2.succ(); pc3 != null;) {
					Point third = (Point)pc3.getInfo();
					// The middle point is removed if it lies in line with its neighbours
					if (GeomUtil.isCollinear(first, third, second)) {
						run.offsets.add(new Double(first.distanceTo(second)));
						// pc3.pred() is the cell holding second, so this drops the middle point;
						// third becomes the new middle while first stays the anchor.
						path.removeCell(pc3.pred());
						second = third;
					} else {
						flushSegment(first, second, run, collinearRuns);
						run = new CollinearRun(edge, bendCnt + 1);
						first = second;
						second = third;
					}
					pc3 = pc3.succ();
					bendCnt++;
				}
				if(!run.offsets.isEmpty()){
					flushSegment(first,second,run,collinearRuns);
				}
				if (path.size()<pathLengthBefore){
					graph.setPath(edge,path);
				}
			}
			ec.next();
		}
		getDelegate().doLayout(graph);
		// Put the hidden bends back onto the laid out segments
		Iterator i = collinearRuns.iterator();
		while(i.hasNext()){
			CollinearRun rerun = (CollinearRun)i.next();
			ModeCollection path = graph.getPath(rerun.edge);
			Point first = (Point)path.first();
			ListCell pc = path.firstCell();
			int bendLeft = rerun.count;
			// Walks rerun.count cells, leaving first as the point at position count - 1 and pc at
			// position count; if the path is too short pc is null and the run is skipped.
			while (pc != null && bendLeft>0){
				if (bendLeft==1) first =(Point)pc.getInfo();
				pc=pc.succ();
				bendLeft--;
			}
			if(pc != null){
				Point second = (Point)pc.getInfo();
				for (Iterator offsets = rerun.offsets.iterator();offsets.hasNext();) {
					double scale = (Double) offsets.next();
					// Each offset places one point at first + offset * (second - first), inserted
					// before pc so the points keep their stored order.
					path.insertBefore(new Point(first.x + scale * (second.x-first.x),
						first.y + scale * (second.y-first.y)),pc);
				}
				graph.setPath(rerun.edge, path);
			}
		}
	}
	private void flushSegment(Point first,Point last,CollinearRun run,List runList){
		if (run.hasNoBends()) return;
		run.setEndpoints(first,last);
		runList.add(run);
	}
}
