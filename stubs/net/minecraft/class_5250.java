// Stand-in for Minecraft 1.21.10's mutable text: a translation key with arguments, or a literal.
package net.minecraft;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
	private final String key;
	private final String literal;
	private final Object[] args;
	private class_2583 style = class_2583.EMPTY;

	class_5250(String key, String literal, Object... args) {
		this.key = key;
		this.literal = literal;
		this.args = args;
	}

	/** Formatting only changes how the text is drawn, and the stand-in draws nothing. */
	public class_5250 method_27692(class_124 formatting) { return this; }

	public class_5250 method_27694(UnaryOperator<class_2583> update) {
		style = update.apply(style);
		return this;
	}

	@Override
	public String getString() {
		if (literal != null) return literal;
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
		return class_1074.method_4662(key, shown);
	}

	/** The file that a click on this text or on one of its arguments opens, or null. */
	Path clickedFile() {
		if (style.click() instanceof class_2558.class_10607 open) return open.path();
		for (Object arg : args) {
			Path file = arg instanceof class_5250 text ? text.clickedFile() : null;
			if (file != null) return file;
		}
		return null;
	}
}
