// Stand-in for Minecraft 1.21.10's direction; the four a player faces, in order of yaw from 0.
package net.minecraft;

public enum class_2350 {
	/**
	 * Four values only, in another order than the game's six.
	 */
	SOUTH, WEST, NORTH, EAST
}
