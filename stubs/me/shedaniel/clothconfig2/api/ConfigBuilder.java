// Cloth Config replacement: builds one screen with every category's entries one under another.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
	private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
	private class_437 parent;
	private class_2561 title = class_2561.method_43470("");
	private Runnable savingRunnable = () -> {};

	public static ConfigBuilder create() { return new ConfigBuilder(); }

	public ConfigBuilder setParentScreen(class_437 parent) {
		this.parent = parent;
		return this;
	}

	public ConfigBuilder setTitle(class_2561 title) {
		this.title = title;
		return this;
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

	public ConfigCategory getOrCreateCategory(class_2561 name) {
		return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory());
	}

	public class_437 build() {
		List<AbstractConfigListEntry> entries = new ArrayList<>();
		// Category names are dropped and the entries of all categories join one list in insertion
		// order, whereas Cloth Config shows categories as tabs.
		categories.values().forEach(category -> entries.addAll(category.entries));
		return new ClothConfigScreen(parent, title, entries, savingRunnable);
	}
}
