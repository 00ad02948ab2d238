/*
 * Builds the settings screen with Cloth Config: one general category holding a save-folder text
 * field, a folder picker entry and a metadata toggle. Each entry's save consumer writes into
 * ScreenshoterConfig.data, and the saving runnable then persists that data and creates the
 * configured folder.
 */
package ru.torsalia.screenshoter.client

import me.shedaniel.clothconfig2.api.ConfigBuilder
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_437

@Environment(EnvType.CLIENT)
object ScreenshotSettingsScreen {
    fun create(parent: class_437?): class_437 {
        val builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("screenshoter.title"))
            .setSavingRunnable {
                // Saving comes first, so if creating the folder fails, the new settings are still
                // written.
                ScreenshoterConfig.save()
                ScreenshoterConfig.ensureScreenshotDirectory()
            }

        val entries = builder.entryBuilder()
        val general = builder.getOrCreateCategory(class_2561.method_43471("screenshoter.config.category.general"))

        general.addEntry(
            entries.startStrField(
                class_2561.method_43471("screenshoter.config.save_folder_path"),
                ScreenshoterConfig.data.screenshotDirectory
            )
                .setDefaultValue(ScreenshoterConfig.defaultScreenshotDirectory().toAbsolutePath().toString())
                .setTooltip(class_2561.method_43471("screenshoter.config.save_folder_path.tooltip"))
                .setSaveConsumer { ScreenshoterConfig.data.screenshotDirectory = it.trim() }
                .build()
        )

        general.addEntry(FolderPickerEntry(parent))

        general.addEntry(
            entries.startBooleanToggle(
                class_2561.method_43471("screenshoter.config.write_metadata"),
                ScreenshoterConfig.data.writeMetadata
            )
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("screenshoter.config.write_metadata.tooltip"))
                .setSaveConsumer { ScreenshoterConfig.data.writeMetadata = it }
                .build()
        )

        return builder.build()
    }
}
