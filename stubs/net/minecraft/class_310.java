// Stand-in for Minecraft 1.21.10's client (MinecraftClient); the stand-in game creates it and sets its world.
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
	private static class_310 instance;
	public final File field_1697;
	public final class_329 field_1705 = new class_329();
	public class_746 field_1724;
	public class_638 field_1687;
	public class_642 server;
	public class_1132 integratedServer;
	public class_437 screen;
	private final class_276 renderTarget = new class_276();
	private final class_1060 textures = new class_1060();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public class_310(File gameDirectory) {
		field_1697 = gameDirectory;
		instance = this;
	}

	public static class_310 method_1551() { return instance; }

	public class_276 method_1522() { return renderTarget; }

	public class_642 method_1558() { return server; }

	public class_1132 method_1576() { return integratedServer; }

	public class_1060 method_1531() { return textures; }

	/**
	 * Screens are always sized 854 x 480 here; the game sizes them to the window's scaled size.
	 */
	public void method_1507(class_437 next) {
		if (screen != null) screen.method_25432();
		screen = next;
		if (next != null) next.init(this, 854, 480);
		System.out.println("[screen] " + (next == null ? "none" : next.field_22785.getString()));
	}

	/** Queues the task for the game thread, which runs it after the current command. */
	@Override
	public void execute(Runnable task) { tasks.add(task); }

	/** Runs the queued tasks; false when there were none. */
	public boolean runTasks() {
		boolean ran = false;
		for (Runnable task; (task = tasks.poll()) != null; ran = true) task.run();
		return ran;
	}
}
