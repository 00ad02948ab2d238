// Stand-in for Minecraft 1.21.10's screen: sized to the stand-in game's 854 x 480 window.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	protected int field_22789;
	protected int field_22790;
	protected class_364 focused;
	private final List<class_364> children = new ArrayList<>();

	protected class_437(class_2561 title) { field_22785 = title; }

	public void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = new class_327();
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		method_25420(graphics, mouseX, mouseY, delta);
		for (class_364 child : children) {
			if (child instanceof class_339 widget) widget.method_25394(graphics, mouseX, mouseY, delta);
		}
	}

	public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {}

	public boolean method_25402(class_11909 event, boolean doubleClick) {
		for (class_364 child : children) {
			if (child.method_25402(event, doubleClick)) {
				focused = child;
				return true;
			}
		}
		return false;
	}

	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

	public boolean method_25404(class_11908 event) {
		// Only key 256 (Escape) is handled, and it always closes; the game's screen can also
		// refuse to close on Escape and moves focus with Tab and the arrow keys.
		if (event.comp_4795() != 256) return false;
		method_25419();
		return true;
	}

	public void method_25419() { field_22787.method_1507(null); }

	public void method_25432() {}

	protected <T extends class_364> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	/** The child that took the last click; the stand-in game types into it. */
	public class_364 getFocused() { return focused; }
}
