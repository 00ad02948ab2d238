/*
 * Mod entry point with an empty initializer, so startup registers nothing on the common side.
 */
package ru.torsalia.screenshoter

import net.fabricmc.api.ModInitializer

class Screenshoter : ModInitializer {

	override fun onInitialize() {
	}
}
