/*
 * Calls ScreenshoterConfig.load in this JVM over a temporary game folder. It checks the defaults,
 * the file that gets written back and how a relative folder resolves.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Path
import kotlin.io.path.deleteIfExists
import kotlin.io.path.readText
import net.minecraft.class_310
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ScreenshoterConfigTest {
    @TempDir
    lateinit var game: Path

    @Test
    fun `a missing, empty or broken file gives the defaults, and only a broken one isn't written back`() {
        class_310(game.toFile())
        val file = game.resolve("config/screenshoter.json")
        for (content in listOf(null, "", "{ not json")) {
            if (content == null) file.deleteIfExists() else configure(game, content)

            ScreenshoterConfig.load()

            // The default folder is stored as an absolute path under the game folder.
            val folder = game.resolve("screenshots").toAbsolutePath().toString()
            assertEquals(ScreenshoterConfigData(folder, true), ScreenshoterConfig.data, "for $content")
            // A broken file stays as it was, while a missing or empty one is rewritten. In the
            // JSON text each backslash of a Windows path is doubled.
            if (content == "{ not json") assertEquals(content, file.readText())
            else assertTrue(file.readText().contains(folder.replace("\\", "\\\\")), "for $content")
        }
    }

    @Test
    fun `a relative folder lies under the game folder`() {
        class_310(game.toFile())
        configure(game, """{"screenshotDirectory": "shots", "writeMetadata": false}""")

        ScreenshoterConfig.load()

        assertEquals(game.resolve("shots"), ScreenshoterConfig.screenshotDirectory())
        // data keeps the relative text, and only screenshotDirectory() resolves it.
        assertEquals(ScreenshoterConfigData("shots", false), ScreenshoterConfig.data)
    }
}
