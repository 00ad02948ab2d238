/*
 * Saves screenshots into the configured folder, lists the saved PNG files and opens that folder in
 * the system file manager. capture checks the folder first and aborts with a chat error if that
 * fails. It then picks a free timestamped name and gathers player metadata on the calling thread
 * before handing the framebuffer off. The image is written on a background executor, and text
 * chunks are added only after the PNG exists. Every chat message is posted back through
 * minecraft.execute.
 */
package ru.torsalia.screenshoter.client

import java.nio.file.Files
import java.nio.file.Path
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Comparator
import java.util.Locale
import kotlin.io.path.name

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_124
import net.minecraft.class_156
import net.minecraft.class_2338
import net.minecraft.class_2558
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_318

@Environment(EnvType.CLIENT)
object AdvancedScreenshotManager {
	/**
	 * Zero-padded fields run from year down to second, so string order matches time order; dots
	 * stand in for colons in the file name.
	 */
	private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss")

	/**
	 * Захватывает текущую картинку и запускает фоновую запись
	 * Результат показывается асинхронно сообщением в чате
	 */
	fun capture(minecraft: class_310) {
		val framebuffer = minecraft.method_1522()
		// A failure to prepare the folder is shown in chat and ends the capture; when there is no
		// message, the reason falls back to the exception's class name.
		val directory = runCatching { ScreenshoterConfig.ensureScreenshotDirectory() }.getOrElse { exception ->
			val reason = exception.message ?: exception.javaClass.simpleName
			minecraft.field_1705.method_1743().method_1812(
				class_2561.method_43469("screenshoter.message.directory_error", reason)
			)
			return
		}

		// The name and metadata are fixed here, before the asynchronous callback, so they reflect
		// the moment of the key press.
		val target = nextScreenshotFile(directory)
		// Null outside a loaded world, in which case no text chunks are written.
		val metadata = collectMetadata(minecraft)
		class_318.method_1663(framebuffer) { image ->
			class_156.method_27958().execute {
				try {
					// The PNG is written and closed before the metadata pass, so that pass works
					// on a complete file.
					image.method_4314(target)
					image.close()

					// The config flag is read when the write happens, not when the capture starts.
					if (ScreenshoterConfig.data.writeMetadata && metadata != null) {
						PngMetadataWriter.writeTextChunks(target, metadata.asPngTextChunks())
					}

					// Chat is updated only through minecraft.execute, not directly from the worker
					// thread.
					minecraft.execute {
						minecraft.field_1705.method_1743().method_1812(successMessage(target))
					}
				} catch (exception: Exception) {
					// The image is released on the failure path too.
					image.close()

					minecraft.execute {
						val reason = exception.message ?: exception.javaClass.simpleName
						minecraft.field_1705.method_1743().method_1812(
							class_2561.method_43469("screenshot.failure", reason)
						)
					}
				}
			}
		}
	}

	/**
	 * Возвращает PNG-файлы, отсортированные от новых к старым
	 */
	fun listScreenshots(): List<Path> {
		// Uses the non-creating lookup, so listing never creates the folder; a missing folder
		// gives an empty list.
		val directory = ScreenshoterConfig.screenshotDirectory()
		if (!Files.isDirectory(directory)) {
			return emptyList()
		}

		// use closes the directory stream. Reverse Path order puts later timestamps first, and
		// within one second a suffixed name such as _2 sorts ahead of the plain one.
		Files.list(directory).use { stream ->
			return stream
				.filter(::isScreenshotFile)
				.sorted(Comparator.reverseOrder())
				.toList()
		}
	}

	/**
	 * Открывает текущую папку скриншотов в файловом менеджере ОС
	 */
	fun openFolder(minecraft: class_310) {
		// The folder is created if needed, so the file manager always has a real directory to
		// open.
		val directory = ScreenshoterConfig.ensureScreenshotDirectory().toFile()
		class_156.method_668().method_672(directory)
	}

	/**
	 * Подбирает уникальное имя `yyyy-MM-dd_HH.mm.ss.png`
	 */
	private fun nextScreenshotFile(directory: Path): Path {
		Files.createDirectories(directory)
		val timestamp = LocalDateTime.now().format(formatter)
		var target = directory.resolve("$timestamp.png")
		// The first clash produces timestamp_2.png, then _3 and so on, until a name that does not
		// exist is found.
		var suffix = 1

		while (Files.exists(target)) {
			suffix += 1
			target = directory.resolve("${timestamp}_$suffix.png")
		}

		return target
	}

	/**
	 * Собирает метаданные, доступные только на клиенте и их стоит писать в PNG
	 * Метод возвращает `null`, если скриншот сделан вне полноценной игровой сессии
	 */
	private fun collectMetadata(minecraft: class_310): ScreenshotMetadata? {
		// Both the player and the level must be present; otherwise capture skips metadata.
		val player = minecraft.field_1724 ?: return null
		val level = minecraft.field_1687 ?: return null
		val position = player.method_73189()
		val blockPos = class_2338.method_49638(position)
		// Uses the registry key id when the biome holder has one, and otherwise the holder's
		// fallback string.
		val biome = level.method_23753(blockPos)
			.method_40230()
			.map { it.method_29177().toString() }
			.orElse(level.method_23753(blockPos).method_55840())

		return ScreenshotMetadata(
			x = position.field_1352,
			y = position.field_1351,
			z = position.field_1350,
			world = level.method_27983().method_29177().toString(),
			server = worldOrServer(minecraft),
			biome = biome,
			yaw = player.method_36454(),
			pitch = player.method_36455(),
			direction = player.method_5735().name.lowercase(Locale.ROOT)
		)
	}

	/**
	 * Picks the first non-blank value from the connected server entry, then from the integrated
	 * server's level data, and otherwise the localized singleplayer label.
	 */
	private fun worldOrServer(minecraft: class_310): String {
		minecraft.method_1558()?.field_3761?.takeIf { it.isNotBlank() }?.let { return it }
		minecraft.method_1576()
			?.method_27728()
			?.method_150()
			?.takeIf { it.isNotBlank() }
			?.let { return it }

		return class_2561.method_43471("screenshoter.metadata.singleplayer").string
	}

	/**
	 * Формирует сообщение чата с кликабельным именем файла, которое открывает скриншот в вьювере ОС
	 */
	private fun successMessage(file: Path): class_2561 {
		// The link carries the absolute path, so clicking it does not depend on the game's working
		// directory.
		val link = class_2561.method_43470(file.name)
			.method_27692(class_124.field_1073)
			.method_27694 {
				it.method_10958(
					class_2558.class_10607(file.toAbsolutePath())
				)
			}

		return class_2561.method_43469("screenshot.success", link)
	}

	/**
	 * The extension check ignores case, so SHOT.PNG counts; a directory named x.png does not.
	 */
	private fun isScreenshotFile(path: Path): Boolean =
		Files.isRegularFile(path) && path.fileName.toString().endsWith(".png", ignoreCase = true)
}
