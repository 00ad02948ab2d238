/*
 * Hooks the start of class_318's method_1659 and cancels it. Each call then runs
 * ScreenshoterClient.captureAdvancedScreenshot with the client that class_310.method_1551 returns,
 * in place of that method's own body.
 */
package ru.torsalia.screenshoter.mixin;

import java.io.File;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_318;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.torsalia.screenshoter.client.ScreenshoterClient;

/**
 * Replaces vanilla's screenshot on its key with the advanced one.
 */
@Mixin(class_318.class)
public abstract class ScreenshotRecorderMixin {
	@Inject(
		method = "method_1659(Ljava/io/File;Lnet/minecraft/class_276;Ljava/util/function/Consumer;)V",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void screenshoter$captureAdvanced(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver, CallbackInfo ci) {
		ScreenshoterClient.captureAdvancedScreenshot(class_310.method_1551());
		// Cancelling at the head means the method's body never runs, so the directory, framebuffer
		// and message receiver arguments are not passed on.
		ci.cancel();
	}
}
