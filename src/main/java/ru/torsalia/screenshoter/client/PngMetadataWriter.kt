/*
 * Adds and reads text metadata in PNG files on disk, working on the raw chunk layout (length,
 * type, data, CRC). The writer reads the whole file and checks the signature. It copies every
 * chunk into a buffer, placing one iTXt chunk per map entry just before the first IEND, and
 * rewrites the file only if IEND was reached. The reader walks the same layout and gathers
 * keyword/text pairs from tEXt and iTXt chunks, so a later chunk with the same keyword replaces an
 * earlier one.
 */
package ru.torsalia.screenshoter.client

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.CRC32
import java.util.zip.InflaterInputStream

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
internal object PngMetadataWriter {
    private val signature = byteArrayOf(
        0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(),
        0x0D, 0x0A, 0x1A, 0x0A,
    )
    private val iend = "IEND".toByteArray(StandardCharsets.US_ASCII)
    private val internationalText = "iTXt".toByteArray(StandardCharsets.US_ASCII)

    fun writeTextChunks(file: Path, chunks: Map<String, String>) {
        if (chunks.isEmpty()) return
        val png = Files.readAllBytes(file)
        if (!png.take(signature.size).toByteArray().contentEquals(signature)) return

        // The capacity is only a starting size: the image length plus each text's length and 32
        // bytes per entry.
        val output = ByteArrayOutputStream(png.size + chunks.values.sumOf { it.length + 32 })
        output.write(signature)

        var offset = signature.size
        var inserted = false

        // Twelve bytes is the smallest chunk: 4 length, 4 type, 4 CRC. Bytes after the last
        // complete chunk are not copied.
        while (offset + 12 <= png.size) {
            val length = ByteBuffer.wrap(png, offset, 4).order(ByteOrder.BIG_ENDIAN).int
            val typeOffset = offset + 4
            val dataOffset = offset + 8
            // For a chunk at offset 8 with length 13, chunkEnd is 8 + 8 + 13 + 4 = 33.
            val chunkEnd = dataOffset + length + 4

            // The length is read as a signed int, so values above 2^31-1 come out negative. Either
            // case leaves the file unwritten.
            if (length < 0 || chunkEnd > png.size) return

            val type = png.copyOfRange(typeOffset, typeOffset + 4)
            if (!inserted && type.contentEquals(iend)) {
                // Text chunks go right before IEND
                chunks.forEach { (keyword, text) ->
                    writeChunk(output, internationalText, createInternationalTextData(keyword, text))
                }
                inserted = true
            }

            // Each chunk, including IEND itself, is copied unchanged with its original CRC.
            output.write(png, offset, chunkEnd - offset)
            offset = chunkEnd
        }

        if (inserted) {
            Files.write(file, output.toByteArray())
        }
    }

    fun readTextChunks(file: Path): Map<String, String> {
        val png = runCatching { Files.readAllBytes(file) }.getOrNull() ?: return emptyMap()
        if (!png.take(signature.size).toByteArray().contentEquals(signature)) return emptyMap()

        val result = LinkedHashMap<String, String>()
        var offset = signature.size

        while (offset + 12 <= png.size) {
            val length = ByteBuffer.wrap(png, offset, 4).order(ByteOrder.BIG_ENDIAN).int
            val typeOffset = offset + 4
            val dataOffset = offset + 8
            val chunkEnd = dataOffset + length + 4

            // On a damaged chunk, the pairs gathered so far are still returned.
            if (length < 0 || chunkEnd > png.size) break

            val type = String(png, typeOffset, 4, StandardCharsets.US_ASCII)
            val data = png.copyOfRange(dataOffset, dataOffset + length)

            if (type == "tEXt") {
                readText(data)?.let { result[it.first] = it.second }
            } else if (type == "iTXt") {
                readInternationalText(data)?.let { result[it.first] = it.second }
            }

            offset = chunkEnd
        }

        return result
    }

    private fun writeChunk(output: ByteArrayOutputStream, type: ByteArray, data: ByteArray) {
        // The length field counts only the data, while the CRC below covers type and data but not
        // the length.
        output.write(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(data.size).array())
        output.write(type)
        output.write(data)

        val crc = CRC32()
        crc.update(type)
        crc.update(data)
        // crc.value lies in 0..2^32-1, and toInt keeps its low 32 bits. For example, 0xFFFFFFFF
        // becomes -1 but writes the same four bytes.
        output.write(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(crc.value.toInt()).array())
    }

    private fun createInternationalTextData(keyword: String, text: String): ByteArray {
        // Only printable ASCII is kept, cut to 79 characters, so the keyword holds no zero byte
        // that would end it early.
        val safeKeyword = keyword.filter { it.code in 0x20..0x7E }.take(79)
        val keywordBytes = safeKeyword.toByteArray(StandardCharsets.ISO_8859_1)
        // Keyword terminator, uncompressed flag, compression method, empty language tag and translated keyword
        return keywordBytes + byteArrayOf(0, 0, 0, 0, 0) + text.toByteArray(StandardCharsets.UTF_8)
    }

    private fun readText(data: ByteArray): Pair<String, String>? {
        val separator = indexOf(data, 0)
        // A separator at index 0 means an empty keyword, and -1 means no separator; both yield
        // null.
        if (separator <= 0) return null
        return String(data, 0, separator, StandardCharsets.ISO_8859_1) to
            String(data, separator + 1, data.size - separator - 1, StandardCharsets.ISO_8859_1)
    }

    private fun readInternationalText(data: ByteArray): Pair<String, String>? {
        val keywordEnd = indexOf(data, 0)
        // Requires the terminator, flag, method and at least two more bytes. For example, keyword
        // "A" (end 1) needs at least 6 bytes.
        if (keywordEnd <= 0 || keywordEnd + 5 > data.size) return null

        // Skip the keyword terminator, compression flag and compression method
        var offset = keywordEnd + 3
        val languageEnd = indexOf(data, 0, offset)
        if (languageEnd < 0) return null
        offset = languageEnd + 1

        val translatedKeywordEnd = indexOf(data, 0, offset)
        if (translatedKeywordEnd < 0) return null
        offset = translatedKeywordEnd + 1

        // A compression flag of 1 means zlib-compressed text; text that doesn't inflate is skipped.
        var text = data.copyOfRange(offset, data.size)
        // The compression flag is the byte right after the keyword terminator.
        if (data[keywordEnd + 1].toInt() == 1) {
            text = runCatching { InflaterInputStream(text.inputStream()).readBytes() }.getOrNull() ?: return null
        }
        return String(data, 0, keywordEnd, StandardCharsets.ISO_8859_1) to String(text, StandardCharsets.UTF_8)
    }

    /**
     * Returns the first index at or after startIndex holding the value, or -1. Bytes are
     * sign-extended, so only values -128..127 can match.
     */
    private fun indexOf(bytes: ByteArray, value: Int, startIndex: Int = 0): Int {
        for (index in startIndex until bytes.size) {
            if (bytes[index].toInt() == value) return index
        }
        return -1
    }
}
