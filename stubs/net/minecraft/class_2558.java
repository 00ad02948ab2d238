// Stand-in for Minecraft 1.21.10's click event; OpenFile (class_10607) is the one the mod uses.
package net.minecraft;

import java.nio.file.Path;

public interface class_2558 {
	record class_10607(Path path) implements class_2558 {}
}
