// Stand-in for Minecraft 1.21.10's texture manager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
	private final Map<class_2960, class_1044> textures = new HashMap<>();

	public void method_4616(class_2960 id, class_1044 texture) {
		class_1044 old = textures.put(id, texture);
		if (old != null) old.close();
	}

	public void method_4615(class_2960 id) {
		class_1044 texture = textures.remove(id);
		if (texture != null) texture.close();
	}
}
