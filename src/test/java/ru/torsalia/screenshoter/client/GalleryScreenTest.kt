/*
 * Runs the game through play with scripted commands and checks the draw calls it prints for the
 * gallery: the order of shots, the preview, deletion, the empty case and opening a file.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Path
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class GalleryScreenTest {
    @TempDir
    lateinit var game: Path

    /**
     * Collects the names drawn at x 126, so a printed `text "a.png" at 126,60` yields a.png.
     */
    private fun listed(frame: String) = Regex("""text "([^"]+\.png)" at 126,""").findAll(frame).map { it.groupValues[1] }.toList()

    @Test
    fun `G lists the shots newest first, a click previews one and Delete removes it`() {
        val output = play(
            game, "join Test", "tp 1 2 3 0 0", "key 291", "tp 4 5 6 0 0", "key 291", "tp 7 8 9 0 0", "key 291",
            "key 71", "render", "click 200 120", "render", "key 261", "render"
        )
        // Splitting on the title and dropping what comes before the first one leaves one piece per
        // render.
        val frames = output.split("text \"Screenshoter\"").drop(1)
        val shots = game.resolve("screenshots").listDirectoryEntries().map { it.name }
        val before = listed(frames[0])

        assertEquals(3, before.size)
        // The timestamped names sort newest first when sorted in descending text order.
        assertEquals(before, before.sortedDescending())
        assertTrue(frames[0].contains("image screenshoter:preview/0 at 32,45 84x47"), frames[0])
        // In either order, the middle entry is the shot taken at 4 5 6, so its name and
        // coordinates fill the preview.
        assertTrue(frames[1].contains("text \"${before[1]}\" at 502,305"), frames[1])
        assertTrue(frames[1].contains("text \"4.000 5.000 6.000\" at 612,343"), frames[1])
        assertEquals(before - before[1], listed(frames[2]))
        assertEquals(listed(frames[2]).sorted(), shots.sorted())
    }

    @Test
    fun `an empty folder says so, a click opens nothing and a double click opens the file`() {
        val output = play(game, "key 71", "render", "key 256", "key 291", "key 71", "click 200 60", "render", "doubleclick 200 60")
        val shot = game.resolve("screenshots").listDirectoryEntries().single()

        assertTrue(output.contains("text \"No screenshots in ${game.resolve("screenshots")}\""), output)
        // The output after the chat line splits at the Done button that the render after the click
        // prints. The first part holds the single click and the second the double click.
        val (beforeDoubleClick, afterDoubleClick) = output.substringAfter("[chat]").split("button \"Done\"")
        assertFalse(beforeDoubleClick.contains("[open]"), output)
        assertTrue(afterDoubleClick.contains("[open] $shot"), output)
    }
}
