// Stand-in for Minecraft 1.21.10's block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public static class_2338 method_49638(class_2374 position) {
		return new class_2338((int) Math.floor(position.method_10216()), (int) Math.floor(position.method_10214()),
				(int) Math.floor(position.method_10215()));
	}
}
