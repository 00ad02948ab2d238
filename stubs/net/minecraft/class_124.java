// Stand-in for Minecraft 1.21.10's text formatting; field_1073 is underline.
package net.minecraft;

public enum class_124 {
	field_1073
}
