/*
 * Incremental work step that walks the nodes of the owner's root graph and schedules work in the
 * owner's step list. Each node is marked visited, collected into a pending run and given a PreStep
 * and a PostStep, and a run boundary node turns the run into a BatchStep. Steps that finish at
 * once are removed again. After the last node any leftover run becomes a final BatchStep. advance
 * returns true only when no nodes remain and every step this call added has been removed.
 */
package app.table;

import app.graph.ModelNode;
import java.util.ArrayList;
import java.util.Iterator;

final class RunBatchIterator implements WorkStep {

    private final LayoutTask owner;
    private final Iterator source;
    /**
     * Nodes since the last boundary; replaced with a fresh list each time it is handed to a
     * BatchStep, so a batch never shares its list with later runs.
     */
    private ArrayList pendingRun;

    RunBatchIterator(LayoutTask owner) {
        this.owner = owner;
        this.source = owner.graph.iteratorOf(owner.graph.nodesOf(owner.root));
        this.pendingRun = new ArrayList();
    }

    @Override
    public boolean advance() {
        boolean debug = DebugFlags.enabled;
        // Net number of steps this call added to the owner's list and has not removed again; the
        // return value needs it at zero.
        int count = 0;
        boolean flag = true;

        while (true) {
            if (this.source.hasNext()) {
                // Nodes are taken only while the owner's queue is empty; once it holds work the
                // loop stops and the remaining nodes wait for a later call.
                flag = this.owner.queue.isEmpty();
                if (debug) {
                    break;
                }

                if (flag) {
                    ModelNode node = (ModelNode) this.source.next();
                    this.owner.visited.set(node.getIndex());
                    this.pendingRun.add(node);

                    // The boundary node is added before this check, so it closes its own run:
                    // nodes a, b and boundary c give one batch [a, b, c].
                    if (this.owner.graph.isRunBoundary(node) && !this.pendingRun.isEmpty()) {
                        BatchStep batch = new BatchStep(this.owner, this.pendingRun);
                        this.owner.steps.add(batch);
                        count++;
                        this.pendingRun = new ArrayList();
                    }

                    PreStep prep = new PreStep(this.owner, node);
                    int prepReturnIndex = this.owner.steps.size();
                    this.owner.steps.add(prep);
                    count++;

                    PostStep post = new PostStep(this.owner, node);
                    int postReturnIndex = this.owner.steps.size();
                    this.owner.steps.add(post);
                    count++;

                    // The PostStep, added last, is tried first; if it does not finish, both node
                    // steps stay in the list in order.
                    if (!post.advance()) {
                        continue;
                    }

                    this.owner.steps.remove(postReturnIndex);
                    count--;

                    // The PreStep is tried only if the queue is still empty after the PostStep
                    // finished.
                    if (!this.owner.queue.isEmpty() || !prep.advance()) {
                        continue;
                    }

                    this.owner.steps.remove(prepReturnIndex);
                    if (--count <= 0 || !this.owner.queue.isEmpty()) {
                        continue;
                    }

                    // With both node steps gone, the step now last in the list is tried and
                    // dropped if it finishes.
                    int lastIndex = this.owner.steps.size() - 1;
                    if (!((WorkStep) this.owner.steps.get(lastIndex)).advance()) {
                        continue;
                    }

                    this.owner.steps.remove(lastIndex);
                    count--;
                    if (!debug) {
                        continue;
                    }
                }
            }

            // Reached when the queue holds work or the nodes are used up; flag stays true in the
            // first case, so the tail batch below is built only after the last node.
            flag = this.source.hasNext();
            break;
        }

        if (!flag && !this.pendingRun.isEmpty()) {
            BatchStep tail = new BatchStep(this.owner, this.pendingRun);
            int tailAddIndex = this.owner.steps.size();
            this.owner.steps.add(tail);
            count++;

            if (tail.advance()) {
                this.owner.steps.remove(tailAddIndex);
                count--;
            }

            this.pendingRun = new ArrayList();
        }

        // Three non-boundary nodes whose steps and final batch all finish at once leave count at 0
        // and return true; one unfinished PostStep keeps the result false.
        return !this.source.hasNext() && count == 0;
    }
}
