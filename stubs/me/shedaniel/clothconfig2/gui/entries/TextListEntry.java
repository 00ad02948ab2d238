// Cloth Config replacement: an entry that shows a text, wrapped to the width it is given.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class TextListEntry extends AbstractConfigListEntry {
	private final class_2561 text;

	public TextListEntry(class_2561 fieldName, class_2561 text) {
		super(fieldName);
		this.text = text;
	}

	/** One line every 9 pixels, each as many characters as fit in entryWidth. */
	@Override
	public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY,
			boolean isHovered, float delta) {
		String shown = text.getString();
		for (int start = 0, line = 0; start < shown.length(); line++) {
			// Breaks mid-word; Cloth Config wraps at word boundaries.
			int end = start + 1;
			while (end < shown.length() && font.method_1727(shown.substring(start, end + 1)) <= entryWidth) end++;
			graphics.method_25303(font, shown.substring(start, end), x, y + 9 * line, -1);
			start = end;
		}
	}
}
