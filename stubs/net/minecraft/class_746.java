// Stand-in for Minecraft 1.21.10's player; the stand-in game's tp command moves it.
package net.minecraft;

public class class_746 {
	public class_243 position = new class_243(0, 0, 0);
	public float yaw;
	public float pitch;

	public class_243 method_73189() { return position; }

	public float method_36454() { return yaw; }

	public float method_36455() { return pitch; }

	/** Yaw 0 faces south, 90 west, 180 north, 270 east, rounded to the nearest quarter. */
	public class_2350 method_5735() { return class_2350.values()[Math.floorMod(Math.round(yaw / 90f), 4)]; }
}
