// Stand-in for Minecraft 1.21.10's screenshots (ScreenshotRecorder).
package net.minecraft;

import java.io.File;
import java.util.function.Consumer;

import standin.Mixins;

public class class_318 {
	/** Hands over the frame: the stand-in game draws nothing, so it is blank. */
	public static void method_1663(class_276 target, Consumer<class_1011> callback) {
		callback.accept(new class_1011(target.width, target.height));
	}

	/** Vanilla's screenshot on its key; the mixins' HEAD injects run first. */
	public static void method_1659(File gameDirectory, class_276 target, Consumer<class_2561> messageReceiver) {
		if (Mixins.head("net/minecraft/class_318.method_1659(Ljava/io/File;Lnet/minecraft/class_276;Ljava/util/function/Consumer;)V",
				gameDirectory, target, messageReceiver)) return;
		// Saves no file here, unlike the game.
		System.out.println("[vanilla screenshot]");
	}
}
