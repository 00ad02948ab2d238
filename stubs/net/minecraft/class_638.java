// Stand-in for Minecraft 1.21.10's client world; the stand-in game's biome and dimension commands set it.
package net.minecraft;

public class class_638 {
	public class_6880<class_1959> biome;
	public class_5321<class_1937> dimension;

	/**
	 * Ignores the position: one biome everywhere.
	 */
	public class_6880<class_1959> method_23753(class_2338 position) { return biome; }

	public class_5321<class_1937> method_27983() { return dimension; }
}
