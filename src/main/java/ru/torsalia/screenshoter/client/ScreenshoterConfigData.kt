/*
 * Settings stored as JSON; load() replaces a blank directory with the default folder.
 */
package ru.torsalia.screenshoter.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
data class ScreenshoterConfigData(
    var screenshotDirectory: String = "",
    var writeMetadata: Boolean = true
)
