// Cloth Config replacement: an entry of the config screen, 36 pixels high.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public abstract class AbstractConfigListEntry {
	protected static final class_327 font = new class_327();
	protected final class_2561 fieldName;
	private class_364 focused;

	protected AbstractConfigListEntry(class_2561 fieldName) { this.fieldName = fieldName; }

	public abstract void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX,
			int mouseY, boolean isHovered, float delta);

	/** Draws the field name on the left and the entry's widget on the right. */
	protected void renderField(class_332 graphics, class_339 widget, int y, int x, int entryWidth, int mouseX, int mouseY,
			float delta) {
		graphics.method_27535(font, fieldName, x, y + 14, -1);
		widget.method_46421(x + entryWidth - 150);
		widget.method_46419(y + 8);
		widget.method_25394(graphics, mouseX, mouseY, delta);
	}

	/** Passes the click to the first child that takes it, which then has the focus. */
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		for (class_364 child : method_25396()) {
			if (child.method_25402(event, doubleClick)) {
				focused = child;
				return true;
			}
		}
		return false;
	}

	public class_364 getFocused() { return focused; }

	public List<? extends class_364> method_25396() { return List.of(); }

	public List<? extends class_6379> narratables() { return List.of(); }

	/** Hands the entry's value to its save consumer. */
	public void save() {}
}
