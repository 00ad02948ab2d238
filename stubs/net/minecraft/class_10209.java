// Stand-in for Minecraft 1.21.10's I/O pool (TracingExecutor): one background thread.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class class_10209 implements Executor {
	/**
	 * One thread runs tasks in order here; Minecraft's I/O pool has several.
	 */
	private final ExecutorService pool = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "IO-Worker");
		thread.setDaemon(true);
		return thread;
	});

	@Override
	public void execute(Runnable task) { pool.execute(task); }

	/** Waits until every task handed over so far has run. */
	public void await() throws Exception { pool.submit(() -> {}).get(); }
}
