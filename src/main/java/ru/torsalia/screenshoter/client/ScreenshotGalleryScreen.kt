/*
 * Shows a gallery of screenshot files, with a scrollable list of thumbnail rows on the left and,
 * for the selected file, a large preview and its PNG text metadata on the right. refresh loads the
 * list from AdvancedScreenshotManager and selects the first entry. method_25394 lays out rows from
 * scroll, and method_25402 repeats the same geometry to turn a pointer position back into a row.
 * Decoded images are registered once per path and cached in thumbnails, metadata maps are cached
 * per path, and method_25432 releases the registered images and empties both caches.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Files
import java.nio.file.Path
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.io.path.name
import kotlin.math.min
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1011
import net.minecraft.class_1043
import net.minecraft.class_1074
import net.minecraft.class_10799
import net.minecraft.class_11908
import net.minecraft.class_11909
import net.minecraft.class_156
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437

/**
 * parent is the screen passed to method_1507 on close, and may be null.
 */
@Environment(EnvType.CLIENT)
class ScreenshotGalleryScreen(private val parent: class_437? = null) :
    class_437(class_2561.method_43471("screenshoter.title")) {

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Caches one registered image per path; its size also numbers new identifiers in getThumbnail,
     * so entries are only added until method_25432 clears the whole map.
     */
    private val thumbnails = LinkedHashMap<Path, Thumbnail>()
    /**
     * Filled lazily by renderMetadata, so each file's text chunks are read at most once while
     * cached.
     */
    private val metadata = LinkedHashMap<Path, Map<String, String>>()
    private var screenshots = emptyList<Path>()
    /**
     * Always one of screenshots or null, since refresh resets it and clicks pick it from
     * screenshots.
     */
    private var selected: Path? = null
    /**
     * Index of the first drawn row; wheel input only keeps it at or above 0, and method_25394
     * clamps the upper end before drawing.
     */
    private var scroll = 0

    /**
     * refresh runs before the buttons are laid out, so the list and selection are current each
     * time this is called.
     */
    override fun method_25426() {
        refresh()

        val buttonWidth = 116
        val gap = 8
        val totalWidth = buttonWidth * 3 + gap * 2
        // Three 116-wide buttons with two 8-pixel gaps need 364 pixels; at width 854 they start at
        // (854 - 364) / 2 = 245, and narrower widths never start left of 24.
        val startX = ((field_22789 - totalWidth) / 2).coerceAtLeast(24)
        val y = field_22790 - 28

        method_37063(
            class_4185.method_46430(class_2561.method_43471("screenshoter.gallery.open_folder")) {
                AdvancedScreenshotManager.openFolder(field_22787!!)
            }.method_46434(startX, y, buttonWidth, 20).method_46431()
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43471("screenshoter.gallery.settings")) {
                field_22787!!.method_1507(ScreenshotSettingsScreen.create(this))
            }.method_46434(startX + buttonWidth + gap, y, buttonWidth, 20).method_46431()
        )
        method_37063(
            class_4185.method_46430(class_2561.method_43471("gui.done")) { method_25419() }
                .method_46434(startX + (buttonWidth + gap) * 2, y, buttonWidth, 20).method_46431()
        )
    }

    override fun method_25394(graphics: class_332, mouseX: Int, mouseY: Int, tickDelta: Float) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xFF101418.toInt())
        graphics.method_25294(12, 10, field_22789 - 12, field_22790 - 10, 0xFF1B2229.toInt())
        graphics.method_73198(12, 10, field_22789 - 24, field_22790 - 20, 0xFF4A6478.toInt())
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 14, 0xFFFFFFFF.toInt())

        val listLeft = 24
        // The list takes 56% of the width but at least 240 pixels; at width 854 that is 478, and
        // the preview panel fills from 490 to 830.
        val listRight = (field_22789 * 0.56F).toInt().coerceAtLeast(listLeft + 240)
        val listTop = 38
        val listBottom = field_22790 - 40
        val previewLeft = listRight + 12
        val previewRight = field_22789 - 24

        graphics.method_25294(listLeft, listTop, listRight, listBottom, 0xFF151B20.toInt())
        graphics.method_73198(listLeft, listTop, listRight - listLeft, listBottom - listTop, 0xFF344654.toInt())
        graphics.method_25294(previewLeft, listTop, previewRight, listBottom, 0xFF151B20.toInt())
        graphics.method_73198(previewLeft, listTop, previewRight - previewLeft, listBottom - listTop, 0xFF344654.toInt())

        if (screenshots.isEmpty()) {
            graphics.method_27534(
                field_22793,
                class_2561.method_43469("screenshoter.gallery.empty", ScreenshoterConfig.screenshotDirectory().toString()),
                (listLeft + listRight) / 2,
                field_22790 / 2,
                0xFFA0A0A0.toInt()
            )
        } else {
            val rowHeight = 66
            // At height 480 the list spans 38 to 440, and 402 / 66 gives 6 full rows, never fewer
            // than 1.
            val visibleRows = ((listBottom - listTop) / rowHeight).coerceAtLeast(1)
            // With 10 files and 6 visible rows, scroll may go up to 4, so the last row drawn is
            // the last file.
            val maxScroll = (screenshots.size - visibleRows).coerceAtLeast(0)
            scroll = scroll.coerceIn(0, maxScroll)

            // index counts from the first visible row, so rowY depends only on position on screen,
            // not on scroll.
            screenshots.drop(scroll).take(visibleRows).forEachIndexed { index, path ->
                val rowY = listTop + index * rowHeight
                val isSelected = selected == path
                graphics.method_25294(listLeft + 2, rowY + 2, listRight - 2, rowY + rowHeight - 2, if (isSelected) 0xFF27465C.toInt() else 0xFF202A32.toInt())
                renderThumbnail(graphics, path, listLeft + 8, rowY + 7, 84, 48)
                graphics.method_25303(field_22793, path.name, listLeft + 102, rowY + 14, 0xFFFFFFFF.toInt())
                graphics.method_25303(field_22793, details(path), listLeft + 102, rowY + 30, 0xFFAAB7C4.toInt())
            }
        }

        selected?.let { path ->
            renderPreview(graphics, path, previewLeft + 12, listTop + 12, previewRight - previewLeft - 24, ((listBottom - listTop) * 0.60F).toInt())
            renderMetadata(graphics, path, previewLeft + 12, listTop + ((listBottom - listTop) * 0.60F).toInt() + 26, previewRight - previewLeft - 24, listBottom - 12)
        }

        super.method_25394(graphics, mouseX, mouseY, tickDelta)
    }

    /**
     * Drawing nothing here leaves method_25394 as the only place the backdrop is painted.
     */
    override fun method_25420(
        guiGraphics: class_332,
        mouseX: Int,
        mouseY: Int,
        partialTick: Float
    ) {
        // The screen draws its own background in method_25394.
    }

    override fun method_25402(event: class_11909, doubleClick: Boolean): Boolean {
        val mouseX = event.comp_4798()
        val mouseY = event.comp_4799()
        val listTop = 38
        val listBottom = field_22790 - 40
        // These bounds must match method_25394; 264 is listLeft 24 plus the 240-pixel minimum
        // width.
        val listRight = (field_22789 * 0.56F).toInt().coerceAtLeast(264)

        if (mouseY in listTop.toDouble()..listBottom.toDouble() && mouseX in 24.0..listRight.toDouble()) {
            // Rows are 66 high as in the renderer, so a click 140 pixels below listTop with scroll
            // 3 selects index 3 + 2 = 5. A click in the empty space below the last drawn row is
            // passed on to super.
            val rowIndex = scroll + ((mouseY.toInt() - listTop) / 66)
            // The second check rejects a partial row past the last full one, which method_25394
            // does not draw.
            if (rowIndex in screenshots.indices && rowIndex - scroll < ((listBottom - listTop) / 66).coerceAtLeast(1)) {
                selected = screenshots[rowIndex]
                // A double click with button 0 passes the selected file to method_672 after
                // selecting it.
                if (event.method_74245() == 0 && doubleClick) {
                    class_156.method_668().method_672(selected!!.toFile())
                }
                return true
            }
        }

        return super.method_25402(event, doubleClick)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean {
        // Positive scrollY moves toward the top; there is no upper bound here, so a large value is
        // clamped only on the next draw.
        scroll = (scroll - scrollY.toInt()).coerceAtLeast(0)
        return true
    }

    override fun method_25404(event: class_11908): Boolean {
        val keyCode = event.comp_4795()
        if ((keyCode == 261 || keyCode == 259) && selected != null) { // Del / Backspace
            // A failed or missing delete is ignored, and the list is reloaded either way.
            runCatching { Files.deleteIfExists(selected!!) }
            // Reloading moves the selection back to the first remaining file, or to null when none
            // are left.
            refresh()
            return true
        }
        return super.method_25404(event)
    }

    override fun method_25419() {
        // Passes parent even when null.
        field_22787!!.method_1507(parent)
    }

    /**
     * Each cached identifier is released from method_1531 before the maps are cleared; if
     * field_22787 is null the release is skipped but the maps are still emptied.
     */
    override fun method_25432() {
        thumbnails.values.forEach { thumbnail ->
            field_22787?.method_1531()?.method_4615(thumbnail.id)
        }
        thumbnails.clear()
        metadata.clear()
    }

    private fun refresh() {
        screenshots = AdvancedScreenshotManager.listScreenshots()
        selected = screenshots.firstOrNull()
    }

    /**
     * An unreadable file gives an empty date and 0 KB; sizes are whole kilobytes rounded down, so
     * 1,536,000 bytes shows as 1500 KB.
     */
    private fun details(path: Path): String {
        val date = runCatching {
            Files.getLastModifiedTime(path).toInstant().atZone(ZoneId.systemDefault()).format(dateFormatter)
        }.getOrDefault("")
        val size = runCatching { Files.size(path) / 1024L }.getOrDefault(0L)
        return "$date  $size KB"
    }

    private fun renderThumbnail(
        graphics: class_332,
        path: Path,
        left: Int,
        top: Int,
        maxWidth: Int,
        maxHeight: Int
    ) {
        val thumbnail = getThumbnail(path)
        if (thumbnail == null) {
            graphics.method_25294(left, top, left + maxWidth, top + maxHeight, 0xFF0B0E11.toInt())
            graphics.method_27534(field_22793, class_2561.method_43470("PNG"), left + maxWidth / 2, top + maxHeight / 2 - 4, 0xFF6F7F8C.toInt())
            return
        }

        // The image is scaled to fit the box and centered; the dark fill behind it shows in the
        // unused margin.
        val dimensions = fit(thumbnail.width, thumbnail.height, maxWidth, maxHeight)
        val drawLeft = left + (maxWidth - dimensions.first) / 2
        val drawTop = top + (maxHeight - dimensions.second) / 2
        graphics.method_25294(left, top, left + maxWidth, top + maxHeight, 0xFF0B0E11.toInt())
        graphics.method_25290(
            class_10799.field_56883,
            thumbnail.id,
            drawLeft,
            drawTop,
            0f,
            0f,
            dimensions.first,
            dimensions.second,
            dimensions.first,
            dimensions.second
        )
    }

    /**
     * Same fitting as renderThumbnail but in the large panel, and a failed decode shows a
     * translated message instead of a placeholder box.
     */
    private fun renderPreview(
        graphics: class_332,
        path: Path,
        left: Int,
        top: Int,
        maxWidth: Int,
        maxHeight: Int
    ) {
        val thumbnail = getThumbnail(path)
        if (thumbnail == null) {
            graphics.method_27534(field_22793, class_2561.method_43471("screenshoter.gallery.preview_unavailable"), left + maxWidth / 2, top + maxHeight / 2, 0xFFA0A0A0.toInt())
            return
        }

        val dimensions = fit(thumbnail.width, thumbnail.height, maxWidth, maxHeight)
        val drawLeft = left + (maxWidth - dimensions.first) / 2
        val drawTop = top + (maxHeight - dimensions.second) / 2
        graphics.method_25294(left, top, left + maxWidth, top + maxHeight, 0xFF0B0E11.toInt())
        graphics.method_25290(
            class_10799.field_56883,
            thumbnail.id,
            drawLeft,
            drawTop,
            0f,
            0f,
            dimensions.first,
            dimensions.second,
            dimensions.first,
            dimensions.second
        )
    }

    private fun renderMetadata(graphics: class_332, path: Path, left: Int, top: Int, width: Int, bottom: Int) {
        graphics.method_25303(field_22793, path.name, left, top, 0xFFFFFFFF.toInt())
        graphics.method_25303(field_22793, details(path), left, top + 14, 0xFFAAB7C4.toInt())

        // getOrPut caches whatever readTextChunks returns, so an empty map is also kept and not
        // read again.
        val values = metadata.getOrPut(path) { PngMetadataWriter.readTextChunks(path) }
        var y = top + 38
        val lines = metadataLines(values)
        if (lines.isEmpty()) {
            graphics.method_27535(field_22793, class_2561.method_43471("screenshoter.gallery.no_metadata"), left, y, 0xFF7F8C96.toInt())
            return
        }

        for ((label, value) in lines) {
            // Lines are 13 pixels apart and stop once a 10-pixel line would pass bottom, so long
            // lists are cut off instead of overflowing the panel.
            if (y + 10 > bottom) {
                break
            }
            graphics.method_25303(field_22793, label, left, y, 0xFF7F8C96.toInt())
            // Labels get a fixed 110-pixel column, and values are shortened to the width left
            // over.
            graphics.method_25303(field_22793, trimToWidth(value, width - 110), left + 110, y, 0xFFD8E4EC.toInt())
            y += 13
        }
    }

    /**
     * Returns null when the file cannot be opened or decoded; such results are not cached, so the
     * read is tried again on every draw.
     */
    private fun getThumbnail(path: Path): Thumbnail? {
        thumbnails[path]?.let { return it }
        val image = runCatching { Files.newInputStream(path).use(class_1011::method_4309) }.getOrNull() ?: return null
        // Numbering by cache size gives preview/0, preview/1 and so on, distinct while the map
        // only grows, and starting again at 0 after method_25432 clears it.
        val identifier = class_2960.method_60655("screenshoter", "preview/${thumbnails.size}")
        field_22787!!.method_1531().method_4616(identifier, class_1043({ "screenshoter_preview" }, image))
        return Thumbnail(identifier, image.method_4307(), image.method_4323()).also { thumbnails[path] = it }
    }

    private fun metadataLines(values: Map<String, String>): List<Pair<String, String>> {
        // Seven fixed keys are read in this order, and pairs with blank values are dropped, so an
        // empty result means none of them had text.
        return listOf(
            "XYZ" to chunkValue(values, "XYZ"),
            class_1074.method_4662("screenshoter.metadata.dimension") to chunkValue(values, "World"),
            class_1074.method_4662("screenshoter.metadata.world_or_server") to chunkValue(values, "Server"),
            class_1074.method_4662("screenshoter.metadata.biome") to chunkValue(values, "Biome"),
            class_1074.method_4662("screenshoter.metadata.direction") to chunkValue(values, "Direction"),
            class_1074.method_4662("screenshoter.metadata.yaw") to chunkValue(values, "Yaw"),
            class_1074.method_4662("screenshoter.metadata.pitch") to chunkValue(values, "Pitch")
        ).filter { (_, value) -> value.isNotBlank() }
    }

    /**
     * Drops one character at a time until the text plus "..." fits, stopping at 3 characters, so
     * very narrow widths can still get a result wider than width.
     */
    private fun trimToWidth(value: String, width: Int): String {
        if (field_22793.method_1727(value) <= width) {
            return value
        }

        var result = value
        while (result.length > 3 && field_22793.method_1727("$result...") > width) {
            result = result.dropLast(1)
        }
        return "$result..."
    }

    private fun fit(sourceWidth: Int, sourceHeight: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        // The smaller ratio keeps the aspect ratio: 1920 by 1080 into 84 by 48 gives scale 0.04375
        // and a size of 84 by 47.
        val scale = min(maxWidth.toDouble() / sourceWidth.toDouble(), maxHeight.toDouble() / sourceHeight.toDouble())
        // Each side is at least 1 pixel even when scaling rounds down to 0.
        return Pair((sourceWidth * scale).toInt().coerceAtLeast(1), (sourceHeight * scale).toInt().coerceAtLeast(1))
    }

    /**
     * Keys are stored with the prefix "AdvancedScreenshots.", so "Yaw" is looked up as
     * "AdvancedScreenshots.Yaw", and a missing key gives an empty string.
     */
    private fun chunkValue(values: Map<String, String>, key: String): String =
        values["AdvancedScreenshots.$key"].orEmpty()

    /**
     * width and height are the decoded image's own size, used by fit to scale each drawing.
     */
    private data class Thumbnail(val id: class_2960, val width: Int, val height: Int)
}
