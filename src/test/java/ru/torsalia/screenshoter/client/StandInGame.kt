package ru.torsalia.screenshoter.client

import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText

/**
 * Starts the stand-in game on [folder] in its own JVM, as the README's start command does, feeds it the
 * commands and a final quit, and returns what it printed.
 */
fun play(folder: Path, vararg commands: String): String {
    val java = Path.of(System.getProperty("java.home"), "bin", "java").toString()
    // A separate JVM with the same class path, so static state such as registries and the locale
    // starts fresh on each call.
    val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.StandInGameKt", folder.toString())
        .redirectErrorStream(true)
        .start()
    // Closing stdin after "quit" ends the input; reading all output before waitFor keeps the child
    // from blocking on a full pipe.
    process.outputStream.bufferedWriter().use { it.write((commands.toList() + "quit").joinToString("\n")) }
    val output = process.inputStream.bufferedReader().readText()
    check(process.waitFor() == 0) { output }
    return output
}

/** Writes `config/screenshoter.json` in [folder] before the game starts. */
fun configure(folder: Path, json: String) {
    folder.resolve("config").createDirectories().resolve("screenshoter.json").writeText(json)
}
