// Stand-in for Minecraft 1.21.10's GUI element.
package net.minecraft;

public interface class_364 {
	default boolean method_25402(class_11909 event, boolean doubleClick) { return false; }
}
