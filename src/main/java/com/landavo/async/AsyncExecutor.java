package com.landavo.async;

/**
 * Runs tasks on a fixed number of worker threads, each a QueuedExecutor; tasks are handed to the
 * workers in turn.
 */
public final class AsyncExecutor {
	private final Worker[] workers;
	private int next;

	public AsyncExecutor(int threads) {
		workers = new Worker[threads];
		for (int i = 0; i < threads; i++) {
			workers[i] = new Worker();
			workers[i].setDaemon(true);
			workers[i].start();
		}
	}

	public synchronized void execute(Runnable task) {
		workers[next].enqueue(task);
		next = (next + 1) % workers.length;
	}

	static final class Worker extends QueuedExecutor<Runnable> {
		@Override
		public void onNext(Runnable next) {
			next.run();
		}

		/**
		 * A worker waits for more tasks rather than ending on an empty queue.
		 */
		@Override
		public boolean onDone() {
			return false;
		}
	}
}
