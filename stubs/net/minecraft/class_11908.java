// Stand-in for Minecraft 1.21.10's key event.
package net.minecraft;

public record class_11908(int comp_4795) {}
