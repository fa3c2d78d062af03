/*
 * Keeps the cheapest Candidate seen so far and a state byte saying whether the last update had the
 * same key as the best held at that moment.
 */
package app.layout.penalty;

public final class BestPathTracker {
    private static final byte UNCHANGED = 0;
    private static final byte SAME = 1;
    private static final byte CHANGED = 2;
    private Candidate best;
    private byte state = UNCHANGED;

    public BestPathTracker(Candidate initial) {
        this.best = initial;
    }

    /**
     * The state is set before the cost test, so it compares against the previous best; only a
     * strictly cheaper candidate replaces it, so ties keep the earlier one.
     */
    public void update(Candidate candidate) {
        if (this.best.getKey() == candidate.getKey()) {
            this.state = SAME;
            if (RouterOptions.bailOut) {
                this.state = CHANGED;
            }
        } else {
            this.state = CHANGED;
        }

        if (candidate.getCost() < this.best.getCost()) {
            this.best = candidate;
        }

    }

    static byte getState(BestPathTracker tracker) {
        return tracker.state;
    }

    static Candidate getBest(BestPathTracker tracker) {
        return tracker.best;
    }
}
