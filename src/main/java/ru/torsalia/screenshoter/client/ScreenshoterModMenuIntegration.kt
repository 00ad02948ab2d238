/*
 * Registers the mod's settings screen with Mod Menu through a client-only factory.
 */
package ru.torsalia.screenshoter.client

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_437

@Environment(EnvType.CLIENT)
class ScreenshoterModMenuIntegration : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> =
        ConfigScreenFactory { parent: class_437 -> ScreenshotSettingsScreen.create(parent) }
}
