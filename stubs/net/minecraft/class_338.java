// Stand-in for Minecraft 1.21.10's chat (ChatHud): prints each line, and the file a click on it opens.
package net.minecraft;

import java.nio.file.Path;

public class class_338 {
	public void method_1812(class_2561 message) {
		Path file = message instanceof class_5250 text ? text.clickedFile() : null;
		System.out.println("[chat] " + message.getString() + (file == null ? "" : " [click opens " + file + "]"));
	}
}
