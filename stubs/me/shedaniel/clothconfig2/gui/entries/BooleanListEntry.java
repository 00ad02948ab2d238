// Cloth Config replacement: a toggle entry, a Yes / No button that a click flips.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class BooleanListEntry extends AbstractConfigListEntry {
	private boolean value;
	private final class_4185 button = class_4185.method_46430(class_2561.method_43470(""), pressed -> value = !value)
			.method_46434(0, 0, 148, 20).method_46431();
	private final Consumer<Boolean> saveConsumer;

	public BooleanListEntry(class_2561 fieldName, boolean value, Consumer<Boolean> saveConsumer) {
		super(fieldName);
		this.value = value;
		this.saveConsumer = saveConsumer;
	}

	@Override
	public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY,
			boolean isHovered, float delta) {
		button.method_25355(class_2561.method_43470(value ? "Yes" : "No"));
		renderField(graphics, button, y, x, entryWidth, mouseX, mouseY, delta);
	}

	@Override
	public List<class_4185> method_25396() { return List.of(button); }

	@Override
	public void save() { saveConsumer.accept(value); }
}
