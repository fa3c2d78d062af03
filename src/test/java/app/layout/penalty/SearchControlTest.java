package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** PEN-17: the time limit and the best path of the search. */
class SearchControlTest {

	@Test
	void timeoutFiresAtTheFirstCheckPastTheDeadline() {
		long now = System.currentTimeMillis();
		AdaptiveTimeout timeout = new AdaptiveTimeout(now - 1000, now - 500);
		// the clock is read only at the 50th step
		for (int i = 1; i < 50; i++) {
			assertFalse(timeout.step());
		}
		assertTrue(timeout.step());
		assertEquals(50, timeout.current());
		assertTrue(timeout.elapsedMillis() >= 1000);
		// the deadline has moved a full duration ahead
		for (int i = 0; i < 200; i++) {
			assertFalse(timeout.step());
		}
	}

	@Test
	void trackerKeepsTheCheapestCandidate() {
		Object a = new Object();
		Candidate first = new Candidate(a, 10);
		BestPathTracker tracker = new BestPathTracker(first);
		Candidate cheaper = new Candidate(a, 8);
		tracker.update(cheaper);
		assertEquals(1, BestPathTracker.getState(tracker));
		assertSame(cheaper, BestPathTracker.getBest(tracker));
		tracker.update(new Candidate(new Object(), 9));
		assertEquals(2, BestPathTracker.getState(tracker));
		assertSame(cheaper, BestPathTracker.getBest(tracker));
		tracker.update(new Candidate(a, 8));
		assertSame(cheaper, BestPathTracker.getBest(tracker));
	}
}
