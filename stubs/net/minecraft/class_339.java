// Stand-in for Minecraft 1.21.10's widget (ClickableWidget): where it stands and what it shows.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
	private final String kind;
	protected int x;
	protected int y;
	protected final int width;
	protected final int height;
	protected class_2561 message;

	protected class_339(String kind, int x, int y, int width, int height, class_2561 message) {
		this.kind = kind;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_46421(int x) { this.x = x; }

	public void method_46419(int y) { this.y = y; }

	public void method_25355(class_2561 message) { this.message = message; }

	/** Prints the widget's kind, what it shows and its bounds. */
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		graphics.print(String.format("%s \"%s\" at %d,%d %dx%d", kind, message.getString(), x, y, width, height));
	}

	protected boolean isInside(class_11909 event) {
		return event.method_74245() == 0 && event.comp_4798() >= x && event.comp_4798() < x + width
				&& event.comp_4799() >= y && event.comp_4799() < y + height;
	}
}
