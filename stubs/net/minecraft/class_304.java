// Stand-in for Minecraft 1.21.10's key mapping; the stand-in game's keyboard presses it.
package net.minecraft;

public class class_304 {
	public final int key;
	private int timesPressed;

	/**
	 * Ignores name, type and category.
	 */
	public class_304(String name, class_3675.class_307 type, int key, class_11900 category) { this.key = key; }

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public void press() { timesPressed++; }

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
	}
}
