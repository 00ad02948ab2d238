/*
 * Keeps the single live ScreenshoterConfigData, reads and writes it as pretty-printed JSON in
 * config/screenshoter.json under the client's base directory, and turns its folder setting into a
 * path. load() should run before data is read elsewhere; save() and ensureScreenshotDirectory()
 * run after the settings screen edits data.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.io.path.readText
import kotlin.io.path.writeText

import com.google.gson.GsonBuilder

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_310

@Environment(EnvType.CLIENT)
object ScreenshoterConfig {
    private val gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Computed on each access, so it follows the directory reported at that moment.
     */
    private val configFile: Path
        get() = class_310.method_1551().field_1697.toPath()
            .resolve("config")
            .resolve("screenshoter.json")

    var data: ScreenshoterConfigData = ScreenshoterConfigData()
        private set

    fun load() {
        var readable = true
        data = try {
            if (Files.exists(configFile)) {
                // An empty file makes Gson's fromJson return null, which falls back to defaults
                // here.
                gson.fromJson(configFile.readText(), ScreenshoterConfigData::class.java) ?: ScreenshoterConfigData()
            } else {
                ScreenshoterConfigData()
            }
        } catch (_: Throwable) {
            readable = false
            ScreenshoterConfigData()
        }

        if (data.screenshotDirectory.isBlank()) {
            data.screenshotDirectory = defaultScreenshotDirectory().toAbsolutePath().toString()
        }

        // Writes even on first run, creating the file with defaults; a file that couldn't be read
        // is left as it was, so the user's settings in it aren't overwritten.
        if (readable) save()
    }

    fun save() {
        Files.createDirectories(configFile.parent)
        configFile.writeText(gson.toJson(data))
    }

    fun screenshotDirectory(): Path {
        // A string that Paths.get rejects falls back to the default folder; a relative path such
        // as "shots" is resolved against the client's base directory.
        val configured = try {
            Paths.get(data.screenshotDirectory)
        } catch (_: Throwable) {
            defaultScreenshotDirectory()
        }
        return if (configured.isAbsolute) configured else class_310.method_1551().field_1697.toPath().resolve(configured)
    }

    fun ensureScreenshotDirectory(): Path {
        val directory = screenshotDirectory()
        Files.createDirectories(directory)
        return directory
    }

    fun defaultScreenshotDirectory(): Path = class_310.method_1551().field_1697.toPath().resolve("screenshots")
}
