// Stand-in for Minecraft 1.21.10's Util: the I/O pool, and the OS that opens files.
package net.minecraft;

import java.io.File;

public class class_156 {
	private static final class_10209 IO = new class_10209();
	private static final class_158 OS = new class_158();

	public static class_10209 method_27958() { return IO; }

	public static class_158 method_668() { return OS; }

	public static class class_158 {
		/** Prints what the OS would open. */
		public void method_672(File file) { System.out.println("[open] " + file.getAbsolutePath()); }
	}
}
