// Stand-in for Minecraft 1.21.10's registry key.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
	public class_2960 method_29177() { return id; }
}
