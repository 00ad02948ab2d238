// Stand-in for Minecraft 1.21.10's text style: its click event only.
package net.minecraft;

public record class_2583(class_2558 click) {
	static final class_2583 EMPTY = new class_2583(null);

	public class_2583 method_10958(class_2558 click) { return new class_2583(click); }
}
