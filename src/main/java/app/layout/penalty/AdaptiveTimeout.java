/*
 * Signals, through test, when a wall-clock deadline has passed, but reads the clock only when the
 * count handed to test equals nextCheck. After each read it respaces the next check from how long
 * the last interval took, then re-arms the deadline by the original duration once it is reached.
 */
package app.layout.penalty;

class AdaptiveTimeout extends CountingStep {
	private final long duration;
	private long startTime;
	private long deadline;
	private int minInterval = 10;
	private long interval = 50L;
	private long nextCheck;
	private long lastCheck;
	private long lastValue;

	/**
	 * The first clock read happens at count 50, the initial interval; duration keeps the window
	 * length for re-arming.
	 */
	AdaptiveTimeout(long startTime, long deadline) {
		this.nextCheck = this.interval;
		this.startTime = startTime;
		this.lastCheck = startTime;
		this.deadline = deadline;
		this.duration = deadline - startTime;
	}

	protected boolean test(long value) {
		if (value != this.nextCheck) {
			return false;
		} else {
			this.lastValue = value;
			long currentTime = System.currentTimeMillis();
			long elapsed = currentTime - this.lastCheck;
			long remaining = this.deadline - currentTime;
			long scaledRemaining = Math.max((long) this.minInterval, remaining / 2L);
			// rescale the count interval by how long the last one took in wall time
			if (elapsed == 0L) {
				this.interval *= scaledRemaining;
				if (RouterOptions.bailOut) {
					this.interval = Math.max(1L, (long) ((double) scaledRemaining / (double) elapsed * (double) this.interval));
				}
			} else {
				// The new interval aims the next check at half the remaining time: interval 50,
				// 100 ms since the last check and 400 ms left give a 200 ms target and 50 * 200 /
				// 100 = 100; the target is at least minInterval and the result at least 1.
				this.interval = Math.max(1L, (long) ((double) scaledRemaining / (double) elapsed * (double) this.interval));
			}

			this.nextCheck = value + this.interval;
			this.lastCheck = currentTime;
			// Reaching the deadline moves it one full duration past now, so the next true comes a
			// whole window later.
			if (currentTime >= this.deadline) {
				this.deadline = currentTime + this.duration;
				return true;
			} else {
				return false;
			}
		}
	}

	public long elapsedMillis() {
		return System.currentTimeMillis() - this.startTime;
	}
}
