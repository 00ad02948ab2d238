/*
 * Checks PngMetadataWriter on PNGs that ImageIO writes. It covers a text round trip, malformed
 * files that must stay byte for byte unchanged, and reading a tEXt chunk built by hand.
 */
package ru.torsalia.screenshoter.client

import java.awt.image.BufferedImage
import java.nio.file.Files
import java.nio.file.Path
import javax.imageio.ImageIO
import kotlin.io.path.readBytes
import kotlin.io.path.writeBytes
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class PngMetadataWriterTest {
    @TempDir
    lateinit var folder: Path

    private fun png(): Path = folder.resolve("shot.png").also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it.toFile()) }

    @Test
    fun `text written into a real PNG reads back, UTF-8 included, and the image still decodes`() {
        val file = png()
        val chunks = mapOf("AdvancedScreenshots.World" to "Мир «Тест»", "AdvancedScreenshots.XYZ" to "1.000 2.000 3.000")

        PngMetadataWriter.writeTextChunks(file, chunks)

        assertEquals(chunks, PngMetadataWriter.readTextChunks(file))
        assertEquals(4, ImageIO.read(file.toFile()).width)
    }

    @Test
    fun `a file without IEND, with a truncated chunk or not a PNG is left as it was`() {
        val whole = png().readBytes()
        // Dropping 12 bytes removes IEND, which is a length, a type and a CRC with no data. Byte
        // 33 is the top byte of the length of the chunk after the 8-byte signature and the 25-byte
        // IHDR, so 0x7F there claims over 2 GB and the chunk runs past the end of the file.
        val broken = listOf(
            whole.copyOf(whole.size - 12),
            whole.copyOf().also { it[33] = 0x7F },
            "not a png at all".toByteArray()
        )
        for (bytes in broken) {
            val file = folder.resolve("broken.png").apply { writeBytes(bytes) }

            PngMetadataWriter.writeTextChunks(file, mapOf("Key" to "value"))

            assertArrayEquals(bytes, Files.readAllBytes(file))
        }
    }

    @Test
    fun `a tEXt chunk reads too`() {
        val whole = png().readBytes()
        // tEXt data is a keyword, a zero byte, then Latin-1 text, in which é is a single byte.
        val data = "Author".toByteArray() + 0 + "Jos\u00e9".toByteArray(Charsets.ISO_8859_1)
        // The CRC covers the type and the data but not the length.
        val crc = java.util.zip.CRC32().apply { update("tEXt".toByteArray()); update(data) }.value.toInt()
        val chunk = java.nio.ByteBuffer.allocate(12 + data.size).putInt(data.size).put("tEXt".toByteArray()).put(data).putInt(crc).array()
        // Splices the chunk in just before IEND, which is the last 12 bytes.
        val file = folder.resolve("text.png").apply { writeBytes(whole.copyOf(whole.size - 12) + chunk + whole.copyOfRange(whole.size - 12, whole.size)) }

        assertEquals(mapOf("Author" to "José"), PngMetadataWriter.readTextChunks(file))
    }
}
