// Stand-in for Minecraft 1.21.10's registry entry.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	Optional<class_5321<T>> method_40230();

	String method_55840();
}
