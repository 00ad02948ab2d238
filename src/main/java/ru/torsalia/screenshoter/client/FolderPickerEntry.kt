/*
 * A Cloth Config row that shows the current screenshot folder as wrapped text, with a
 * folder-chooser button on its right. The label text is fixed when the entry is built. After the
 * dialog stores a new path, the whole settings screen is rebuilt through
 * ScreenshotSettingsScreen.create(parent) so the row shows the change. Mouse clicks go to the
 * button first, and the button is the only child and narratable element.
 */
package ru.torsalia.screenshoter.client

import me.shedaniel.clothconfig2.gui.entries.TextListEntry

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_11909
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_364
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_6379

import org.lwjgl.util.tinyfd.TinyFileDialogs

/**
 * Строка Cloth Config: слева подпись с текущей папкой сохранения,
 * справа кнопка выбора папки через системный диалог.
 */
@Environment(EnvType.CLIENT)
class FolderPickerEntry(private val parent: class_437?) : TextListEntry(
	class_2561.method_43471("screenshoter.config.current_save_folder"),
	class_2561.method_43470(ScreenshoterConfig.screenshotDirectory().toAbsolutePath().toString())
) {
	/**
	 * A 116x20 button created at the origin; its real position is set on every frame in render.
	 */
	private val button = class_4185.method_46430(
		class_2561.method_43471("screenshoter.config.choose_folder")
	) {
		// A cancelled dialog returns null, and the config is left unchanged.
		val selected = TinyFileDialogs.tinyfd_selectFolderDialog(
			class_2561.method_43471("screenshoter.config.choose_folder.dialog").string,
			ScreenshoterConfig.screenshotDirectory().toAbsolutePath().toString()
		) ?: return@method_46430

		// The path is stored first, then saved to disk, and then the folder is created so that it
		// exists before the next capture or listing.
		ScreenshoterConfig.data.screenshotDirectory = selected
		ScreenshoterConfig.save()
		ScreenshoterConfig.ensureScreenshotDirectory()

		// Перестраиваем экран, чтобы строка показала УЖЕ обновлённый путь
		class_310.method_1551().method_1507(ScreenshotSettingsScreen.create(parent))
	}.method_46434(0, 0, 116, 20).method_46431()

	override fun render(
		guiGraphics: class_332,
		index: Int,
		y: Int,
		x: Int,
		entryWidth: Int,
		entryHeight: Int,
		mouseX: Int,
		mouseY: Int,
		isHovered: Boolean,
		partialTick: Float,
	) {
		// Обычный рендер текста (принудительно через `super`) с шириной,
		// ограниченной зоной текста, чтобы длинный путь оборачивался многострочно
		super.render(
			guiGraphics, index, y, x,
			entryWidth - 124,
			entryHeight, mouseX, mouseY, isHovered, partialTick
		)

		// The text width is cut by 124, so the button starts 6px after the text and ends 2px
		// before the right edge; for entryWidth 300 the text is 176 wide and the button spans
		// x+182 to x+298.
		button.method_46421(x + entryWidth - 118)
		// Centred vertically: for entryHeight 30 the button top is y+5.
		button.method_46419(y + (entryHeight - 20) / 2)
		button.method_25394(guiGraphics, mouseX, mouseY, partialTick)
	}

	/**
	 * Only a click the button does not consume reaches the text entry.
	 */
	override fun method_25402(event: class_11909, doubleClick: Boolean): Boolean =
		button.method_25402(event, doubleClick) || super.method_25402(event, doubleClick)

	/**
	 * The button is the only child, so focus and input in the list go to it.
	 */
	override fun method_25396(): List<class_364> = listOf(button)

	override fun narratables(): List<class_6379> = listOf(button)
}
