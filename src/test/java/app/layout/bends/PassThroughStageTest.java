/*
 * Checks that the stage forwards doLayout to its delegate with the same graph and returns the
 * delegate's canLayout answer, and that without a delegate canLayout is true.
 */
package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.layout.LayoutGraph;
import app.layout.Layouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PassThroughStageTest
{
    @Test
    void behavesLikeItsDelegate() {
        List laidOut = new ArrayList();
        PassThroughStage stage = new PassThroughStage();
        assertTrue(stage.canLayout(new LayoutGraph()));
        stage.setDelegate(new Layouter() {
            public boolean canLayout(LayoutGraph g) {
                // Answering false shows that the stage's answer comes from the delegate, not from
                // the stage itself.
                return false;
            }

            public void doLayout(LayoutGraph g) {
                laidOut.add(g);
            }
        });
        LayoutGraph graph = new LayoutGraph();
        stage.doLayout(graph);
        assertEquals(List.of(graph), laidOut);
        assertFalse(stage.canLayout(graph));
    }
}
