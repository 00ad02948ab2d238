/*
 * Holds where a screenshot was taken and which way the player faced, and renders those values as
 * string pairs meant for PNG text chunks.
 */
package ru.torsalia.screenshoter.client

import java.util.Locale
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
data class ScreenshotMetadata(
    val x: Double,
    val y: Double,
    val z: Double,
    val world: String,
    val server: String,
    val biome: String,
    val yaw: Float,
    val pitch: Float,
    val direction: String,
) {
    /**
     * The linked map keeps this key order, and Locale.ROOT keeps a dot as the decimal mark in any
     * locale; for example, x = 12.34567 gives "12.346".
     */
    fun asPngTextChunks(): Map<String, String> = linkedMapOf(
        "AdvancedScreenshots.XYZ" to "%.3f %.3f %.3f".format(Locale.ROOT, x, y, z),
        "AdvancedScreenshots.World" to world,
        "AdvancedScreenshots.Server" to server,
        "AdvancedScreenshots.Biome" to biome,
        "AdvancedScreenshots.Direction" to direction,
        "AdvancedScreenshots.Yaw" to "%.2f".format(Locale.ROOT, yaw),
        "AdvancedScreenshots.Pitch" to "%.2f".format(Locale.ROOT, pitch)
    )
}
