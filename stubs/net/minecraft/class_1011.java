// Stand-in for Minecraft 1.21.10's image (NativeImage), read and written as PNG through javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
	private final BufferedImage image;

	public class_1011(int width, int height) { this(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)); }

	private class_1011(BufferedImage image) { this.image = image; }

	public static class_1011 method_4309(InputStream input) throws IOException {
		BufferedImage image = ImageIO.read(input);
		if (image == null) throw new IOException("Not an image");
		return new class_1011(image);
	}

	public void method_4314(Path file) throws IOException {
		if (!ImageIO.write(image, "png", file.toFile())) throw new IOException("No PNG writer");
	}

	public int method_4307() { return image.getWidth(); }

	public int method_4323() { return image.getHeight(); }

	/**
	 * Closing frees nothing here, unlike the real image, which releases its native memory.
	 */
	@Override
	public void close() {}
}
