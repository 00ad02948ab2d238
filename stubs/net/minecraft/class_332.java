// Stand-in for Minecraft 1.21.10's drawing context: paints nothing, and prints texts, widgets and images with
// their positions when the stand-in game's render command asks for it.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
	private final boolean printing;

	public class_332(boolean printing) { this.printing = printing; }

	public void print(String line) {
		if (printing) System.out.println(line);
	}

	private void text(String text, int x, int y) { print(String.format("text \"%s\" at %d,%d", text, x, y)); }

	public void method_25294(int x1, int y1, int x2, int y2, int color) {}

	public void method_73198(int x, int y, int width, int height, int color) {}

	public void method_27534(class_327 font, class_2561 text, int centreX, int y, int color) {
		text(text.getString(), centreX - font.method_1727(text.getString()) / 2, y);
	}

	public void method_25303(class_327 font, String text, int x, int y, int color) { text(text, x, y); }

	public void method_27535(class_327 font, class_2561 text, int x, int y, int color) { text(text.getString(), x, y); }

	public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight) {
		print(String.format("image %s at %d,%d %dx%d", texture, x, y, width, height));
	}
}
