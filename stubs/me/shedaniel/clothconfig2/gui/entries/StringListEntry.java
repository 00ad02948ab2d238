// Cloth Config replacement: a text field entry; a click focuses the field and the stand-in game types into it.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;

public class StringListEntry extends AbstractConfigListEntry {
	private final class_342 field = new class_342(148, 20);
	private final Consumer<String> saveConsumer;

	public StringListEntry(class_2561 fieldName, String value, Consumer<String> saveConsumer) {
		super(fieldName);
		field.method_1852(value);
		this.saveConsumer = saveConsumer;
	}

	@Override
	public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY,
			boolean isHovered, float delta) {
		renderField(graphics, field, y, x, entryWidth, mouseX, mouseY, delta);
	}

	@Override
	public List<class_342> method_25396() { return List.of(field); }

	@Override
	public void save() { saveConsumer.accept(field.method_1882()); }
}
