/*
 * Worker thread that drains a blocking queue and hands each item to onNext. When the queue is
 * empty it asks onDone whether to stop; otherwise it waits on a lock until enqueue or finish
 * notifies it.
 */
package com.landavo.async;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class QueuedExecutor<T> extends Thread {
	
	private final Object lock = new Object();
	volatile boolean running;
	LinkedBlockingQueue<T> blockingQueue = new LinkedBlockingQueue<>();
	
	public abstract void onNext(T next);
	
	public abstract boolean onDone();
	
	public final boolean enqueue(T t) {
		if(blockingQueue.offer(t)) {
			synchronized (lock) {
				lock.notify();
				return true;
			}
		}
		return false;
	}
	
	public final boolean remove(T t) {
		return blockingQueue.remove(t);
	}
	
	public final void clear() {
		blockingQueue.clear();
	}
	
	public final int size() {
		return blockingQueue.size();
	}
	
	public final void finish() {
		running = false;
		synchronized (lock) {
			lock.notify();
		}
	}
	
	@Override
	public synchronized void start() {
		// running is set before the thread starts, so run does not exit at once.
		running = true;
		super.start();
	}
	
	@Override
	public void run() {
		// Exceptions and errors thrown by onNext are printed and the loop goes on, so one bad item
		// does not end the thread.
		while (running) {
			try {
				T next = blockingQueue.poll();
				if (next == null) {
					if(onDone()) {
						break;
					}
					synchronized (lock) {
						// An item or finish that came after the poll notified no one, so it is
						// checked again under the lock before waiting.
						if (blockingQueue.isEmpty() && running) {
							lock.wait();
						}
					}
					continue;
				}
				onNext(next);
			} catch (Exception error) {
				error.printStackTrace();
			} catch (Error error) {
				error.printStackTrace();
			}
		}
		cleanUp();
	}
	
	private void cleanUp() {
		blockingQueue.clear();
		blockingQueue = null;
	}
	
}
