// Cloth Config replacement: a category's entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
	final List<AbstractConfigListEntry> entries = new ArrayList<>();

	public ConfigCategory addEntry(AbstractConfigListEntry entry) {
		entries.add(entry);
		return this;
	}
}
