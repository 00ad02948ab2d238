/*
 * Checks the screenshot key in the game that play launches. In a world it checks the file name,
 * the metadata chunks and the chat line. It also checks that no chunks are written without a world
 * or with metadata off, that a suffix is added for a clash within one second, and that an error
 * appears when the folder can't be made. One test formats ScreenshotMetadata under a locale that
 * uses a decimal comma.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Files
import java.nio.file.Path
import java.util.Locale
import kotlin.io.path.createFile
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.walk
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ScreenshotKeyTest {
    @TempDir
    lateinit var game: Path

    @Test
    fun `F2 in a world writes the PNG with its metadata and names it in chat`() {
        val output = play(game, "join Test", "biome minecraft:desert", "dimension minecraft:the_nether", "tp 1.5 64 -3.25 90 10", "key 291")

        val shot = game.resolve("screenshots").listDirectoryEntries().single()
        assertTrue(shot.name.matches(Regex("""\d{4}-\d\d-\d\d_\d\d\.\d\d\.\d\d\.png""")), shot.name)
        // XYZ keeps three decimals and yaw and pitch keep two. World comes from the dimension and
        // Server from the joined name, and a yaw of 90 reads as west.
        assertEquals(
            mapOf(
                "XYZ" to "1.500 64.000 -3.250", "World" to "minecraft:the_nether", "Server" to "Test",
                "Biome" to "minecraft:desert", "Direction" to "west", "Yaw" to "90.00", "Pitch" to "10.00"
            ),
            PngMetadataWriter.readTextChunks(shot).mapKeys { it.key.removePrefix("AdvancedScreenshots.") }
        )
        assertTrue(output.contains("[chat] Saved screenshot as ${shot.name} [click opens $shot]"), output)
        // The absence of this line shows that the original screenshot path did not run.
        assertFalse(output.contains("[vanilla screenshot]"), output)
    }

    @Test
    fun `a locale with a decimal comma still writes the numbers with dots`() {
        val locale = Locale.getDefault()
        // Germany's default format writes 1.5 as 1,5. The finally block puts the old default back
        // for the rest of the JVM.
        Locale.setDefault(Locale.GERMANY)
        val chunks = try {
            ScreenshotMetadata(1.5, 64.0, -3.25, "minecraft:overworld", "Test", "minecraft:plains", 90.5F, 10F, "west").asPngTextChunks()
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(
            listOf("1.500 64.000 -3.250", "90.50", "10.00"),
            listOf("XYZ", "Yaw", "Pitch").map { chunks["AdvancedScreenshots.$it"] }
        )
    }

    @Test
    fun `no world or metadata off gives no chunks, and a shot in the same second gets _2`() {
        // Without join there is no world, so no chunks are written. The test needs two presses in
        // the same second, and the later of them gets the _2 name beside its base name.
        play(game, "key 291", "key 291", "key 291")
        val shots = game.resolve("screenshots").listDirectoryEntries()
        assertEquals(3, shots.size)
        assertTrue(shots.all { PngMetadataWriter.readTextChunks(it).isEmpty() })
        val second = shots.first { it.name.endsWith("_2.png") }
        assertTrue(Files.exists(second.resolveSibling(second.name.replace("_2.png", ".png"))))

        val other = game.resolve("other")
        configure(other, """{"screenshotDirectory": "shots", "writeMetadata": false}""")
        play(other, "connect Server", "key 291")
        assertTrue(PngMetadataWriter.readTextChunks(other.resolve("shots").listDirectoryEntries().single()).isEmpty())
    }

    @Test
    fun `a folder that a plain file blocks gives the folder error and no file`() {
        configure(game, """{"screenshotDirectory": "blocked/shots"}""")
        // A plain file named blocked makes blocked/shots impossible to create.
        game.resolve("blocked").createFile()

        val output = play(game, "join Test", "key 291")

        assertTrue(output.contains("[chat] Couldn't create the screenshot folder: "), output)
        assertTrue(game.walk().none { it.name.endsWith(".png") })
    }
}
