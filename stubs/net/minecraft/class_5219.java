// Stand-in for Minecraft 1.21.10's save properties.
package net.minecraft;

public interface class_5219 {
	String method_150();
}
