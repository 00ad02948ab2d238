// Stand-in for Minecraft 1.21.10's texture (AbstractTexture).
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
	@Override
	public void close() {}
}
