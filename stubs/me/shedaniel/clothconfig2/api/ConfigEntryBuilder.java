// Cloth Config replacement: starts the text field and toggle builders.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringFieldBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
	public StringFieldBuilder startStrField(class_2561 fieldName, String value) { return new StringFieldBuilder(fieldName, value); }

	public BooleanToggleBuilder startBooleanToggle(class_2561 fieldName, boolean value) {
		return new BooleanToggleBuilder(fieldName, value);
	}
}
