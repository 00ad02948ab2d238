// Stand-in for Minecraft 1.21.10's text component (Text).
package net.minecraft;

public interface class_2561 {
	String getString();

	static class_5250 method_43471(String key) { return new class_5250(key, null); }

	static class_5250 method_43470(String literal) { return new class_5250(null, literal); }

	static class_5250 method_43469(String key, Object... args) { return new class_5250(key, null, args); }
}
