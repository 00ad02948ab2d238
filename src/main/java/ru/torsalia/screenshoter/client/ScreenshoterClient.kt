/*
 * Client entry point: loads the config, registers the gallery and settings key bindings in one
 * shared category, and at the end of every client tick opens the matching screen for each pending
 * press. The companion exposes screenshot capture as a static method that hands the client to
 * AdvancedScreenshotManager.
 */
package ru.torsalia.screenshoter.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_2960
import net.minecraft.class_304
import net.minecraft.class_310
import net.minecraft.class_3675

@Environment(EnvType.CLIENT)
class ScreenshoterClient : ClientModInitializer {
    private lateinit var galleryKey: class_304
    private lateinit var settingsKey: class_304

    override fun onInitializeClient() {
        // Loaded first, so data is set before any screen opened by the key handlers reads it.
        ScreenshoterConfig.load()

        val category = class_304.class_11900.method_74698(class_2960.method_60655("screenshoter", "main"))
        // 71 = G key
        galleryKey = KeyBindingHelper.registerKeyBinding(
            class_304(
                "key.screenshoter.gallery",
                class_3675.class_307.field_1668,
                71,
                category
            )
        )
        // 79 = O key
        settingsKey = KeyBindingHelper.registerKeyBinding(
            class_304(
                "key.screenshoter.settings",
                class_3675.class_307.field_1668,
                79,
                category
            )
        )

        ClientTickEvents.END_CLIENT_TICK.register(ClientTickEvents.EndTick { client ->
            while (galleryKey.method_1436()) {
                client.method_1507(ScreenshotGalleryScreen())
            }
            while (settingsKey.method_1436()) {
                // The null parent means the screen opened by this key has no parent screen to
                // return to.
                client.method_1507(ScreenshotSettingsScreen.create(null))
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java code call this as a static method on ScreenshoterClient.
         */
        @JvmStatic
        fun captureAdvancedScreenshot(minecraft: class_310) {
            AdvancedScreenshotManager.capture(minecraft)
        }
    }
}
