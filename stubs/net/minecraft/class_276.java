// Stand-in for Minecraft 1.21.10's render target (Framebuffer): the stand-in game's 854 x 480 window.
package net.minecraft;

public class class_276 {
	public final int width = 854, height = 480;
}
