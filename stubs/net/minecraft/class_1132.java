// Stand-in for Minecraft 1.21.10's singleplayer server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
	public class_1132(class_5219 saveProperties) { super(saveProperties); }
}
