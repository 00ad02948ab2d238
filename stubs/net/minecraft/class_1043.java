// Stand-in for Minecraft 1.21.10's texture made from an image (NativeImageBackedTexture).
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
	private final class_1011 image;

	public class_1043(Supplier<String> name, class_1011 image) { this.image = image; }

	@Override
	public void close() { image.close(); }
}
