/*
 * Drives the settings screen in the game that play launches. It checks what Save and Cancel leave
 * in config/screenshoter.json and on disk, and that the main and datagen entrypoints run.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.readText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class SettingsScreenTest {
    @TempDir
    lateinit var game: Path

    /**
     * Reads the file again on each access.
     */
    private val config get() = game.resolve("config/screenshoter.json").readText()

    @Test
    fun `O, a new folder and metadata off, Save writes the config and the next shot goes there bare`() {
        val output = play(game, "join Test", "key 79", "click 700 55", "type shots", "click 700 125", "click 500 460", "key 291")

        // The screen opened from the world closes to no screen after Save.
        assertTrue(output.contains("[screen] none"), output)
        assertTrue(config.contains("\"screenshotDirectory\": \"shots\"") && config.contains("\"writeMetadata\": false"), config)
        assertTrue(PngMetadataWriter.readTextChunks(game.resolve("shots").listDirectoryEntries().single()).isEmpty())
    }

    @Test
    fun `the Mod Menu factory's screen returns to its parent on Cancel without saving`() {
        // A run with no commands leaves a config file, so saved holds the text that Cancel must
        // keep.
        play(game)
        val saved = config

        // The Mod Menu screen is opened over the gallery, so Cancel has to land back on the
        // gallery.
        val output = play(game, "key 71", "modmenu", "click 700 55", "type elsewhere", "click 700 125", "click 300 460", "render")

        assertTrue(output.substringAfterLast("[screen]").contains("button \"Open folder\""), output)
        assertEquals(saved, config)
        assertTrue(Files.notExists(game.resolve("elsewhere")))
    }

    @Test
    fun `the main and fabric-datagen entrypoints run`() {
        val output = play(game, "datagen")

        assertTrue(output.contains("[entrypoint] main ru.torsalia.screenshoter.Screenshoter"), output)
        assertTrue(output.contains("[datagen] 1 pack(s) made"), output)
    }
}
