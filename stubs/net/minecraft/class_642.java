// Stand-in for Minecraft 1.21.10's multiplayer server entry.
package net.minecraft;

public class class_642 {
	public final String field_3761;

	public class_642(String name) { field_3761 = name; }
}
