// Stand-in for Minecraft 1.21.10's text field, which the Cloth Config replacement uses.
package net.minecraft;

public class class_342 extends class_339 {
	public class_342(int width, int height) { super("field", 0, 0, width, height, class_2561.method_43470("")); }

	/**
	 * Unlike the game, never truncates.
	 */
	public void method_1852(String text) { message = class_2561.method_43470(text); }

	public String method_1882() { return message.getString(); }

	/** A click inside takes the focus. */
	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) { return isInside(event); }
}
