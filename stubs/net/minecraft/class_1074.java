// Stand-in for Minecraft 1.21.10's I18n: translates from the en_us.json files the stand-in game loads.
package net.minecraft;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class class_1074 {
	public static final Map<String, String> translations = new HashMap<>();

	public static String method_4662(String key, Object... args) {
		String pattern = translations.getOrDefault(key, key);
		try {
			return String.format(pattern, args);
		} catch (IllegalFormatException e) {
			// Unlike Minecraft, no "Format error: " prefix.
			return pattern;
		}
	}
}
