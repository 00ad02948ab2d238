// The stand-in game: it plays Fabric Loader's part for the mod (entrypoints from fabric.mod.json, the HEAD
// injects of its mixins), then reads one command a line from standard input and prints what happens. See README.
package standin

import java.io.File
import java.lang.reflect.Method
import java.util.Optional

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator
import net.minecraft.class_1074
import net.minecraft.class_1132
import net.minecraft.class_11908
import net.minecraft.class_11909
import net.minecraft.class_156
import net.minecraft.class_1959
import net.minecraft.class_243
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_318
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_5321
import net.minecraft.class_638
import net.minecraft.class_642
import net.minecraft.class_6880
import net.minecraft.class_746
import org.objectweb.asm.ClassReader
import org.objectweb.asm.Type
import org.objectweb.asm.tree.AnnotationNode
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

private val loader = Mixins::class.java.classLoader

private fun resource(name: String) = loader.getResourceAsStream(name) ?: error("$name is missing")

private fun json(name: String): JsonObject = resource(name).reader().use { JsonParser.parseReader(it).asJsonObject }

private fun AnnotationNode.values(): Map<String, Any> = values.orEmpty().chunked(2).associate { it[0] as String to it[1] }

/** The HEAD injects of the mod's mixins, by target method. */
object Mixins {
	private val heads = HashMap<String, MutableList<Pair<Method, Boolean>>>()

	/** Reads a mixin config and registers the HEAD injects of its mixins, common and client. */
	fun apply(configName: String) {
		val config = json(configName)
		for (side in listOf("mixins", "client")) config.getAsJsonArray(side)?.forEach { name ->
			val className = config["package"].asString + "." + name.asString
			val node = ClassNode().also { ClassReader(resource(className.replace('.', '/') + ".class")).accept(it, 0) }
			val mixin = node.invisibleAnnotations.orEmpty().first { it.desc == "Lorg/spongepowered/asm/mixin/Mixin;" }
			val targets = (mixin.values()["value"] as List<*>).map { (it as Type).internalName }
			val handlers = Class.forName(className, false, loader).declaredMethods
			for (method in node.methods) {
				val inject = (method.visibleAnnotations.orEmpty() + method.invisibleAnnotations.orEmpty())
					.firstOrNull { it.desc == "Lorg/spongepowered/asm/mixin/injection/Inject;" }?.values() ?: continue
				// Only HEAD injects are registered; Mixin itself also applies other points such as
				// RETURN, TAIL and INVOKE, which this loader drops without a word.
				if ((inject["at"] as List<*>).none { (it as AnnotationNode).values()["value"] == "HEAD" }) continue
				val handler = handlers.first { it.name == method.name && Type.getMethodDescriptor(it) == method.desc }
				handler.isAccessible = true
				for (target in targets) for (targetMethod in inject["method"] as List<*>) {
					heads.getOrPut("$target.$targetMethod") { mutableListOf() } += handler to (inject["cancellable"] == true)
				}
			}
		}
	}

	/** Runs the HEAD injects of a static target method (owner.name plus descriptor); true when one cancels it. */
	@JvmStatic
	fun head(target: String, vararg args: Any?): Boolean {
		for ((handler, cancellable) in heads[target].orEmpty() + heads[target.substringBefore('(')].orEmpty()) {
			val info = CallbackInfo(target.substringAfter('.').substringBefore('('), cancellable)
			// The handler is called with no instance, the target's arguments and then the
			// CallbackInfo, so only static handlers run; real Mixin also weaves injects into
			// instance methods.
			handler.invoke(null, *args, info)
			if (info.isCancelled) return true
		}
		return false
	}
}

private fun id(text: String) = class_2960.method_60655(text.substringBefore(':'), text.substringAfter(':'))

private fun biome(name: String) = object : class_6880<class_1959> {
	override fun method_40230() = Optional.of(class_5321<class_1959>(id(name)))
	override fun method_55840() = name
}

fun main(args: Array<String>) {
	val client = class_310(File(args.firstOrNull() ?: ".").absoluteFile)
	val mod = json("fabric.mod.json")
	for (namespace in listOf("minecraft", mod["id"].asString)) {
		// Only the English tables of the game and this mod are read, once at start, whereas the
		// game reads language files from every loaded resource pack.
		json("assets/$namespace/lang/en_us.json").entrySet().forEach { class_1074.translations[it.key] = it.value.asString }
	}
	mod.getAsJsonArray("mixins")?.forEach { Mixins.apply(it.asString) }
	// Each call makes fresh instances through a no-argument constructor, where Fabric Loader
	// creates each entrypoint once and also accepts method or field references and language
	// adapters.
	fun <T> entrypoints(key: String): List<T> = mod.getAsJsonObject("entrypoints").getAsJsonArray(key)?.map {
		println("[entrypoint] $key ${it.asString}")
		@Suppress("UNCHECKED_CAST")
		Class.forName(it.asString, true, loader).getDeclaredConstructor().newInstance() as T
	}.orEmpty()
	entrypoints<ModInitializer>("main").forEach { it.onInitialize() }
	entrypoints<ClientModInitializer>("client").forEach { it.onInitializeClient() }

	val player = class_746()
	val level = class_638().apply {
		biome = biome("minecraft:plains")
		dimension = class_5321(id("minecraft:overworld"))
	}
	fun enter(server: class_642?, integratedServer: class_1132?) {
		client.server = server
		client.integratedServer = integratedServer
		val inWorld = server != null || integratedServer != null
		client.field_1724 = if (inWorld) player else null
		client.field_1687 = if (inWorld) level else null
	}
	fun mouse(x: Double, y: Double, doubleClick: Boolean) {
		// A frame is drawn before the input, as in the game, so widgets stand where they were last seen.
		client.screen?.method_25394(class_332(false), x.toInt(), y.toInt(), 0f)
		client.screen?.method_25402(class_11909(x, y, 0), false)
		if (doubleClick) client.screen?.method_25402(class_11909(x, y, 0), true)
	}

	val input = System.`in`.bufferedReader()
	while (true) {
		val line = input.readLine()?.trim() ?: break
		val words = line.split(Regex("\\s+"))
		val rest = line.substringAfter(' ', "")
		try {
			when (words[0]) {
				"key" -> {
					val key = words[1].toInt()
					if (key == 291) {
						class_318.method_1659(client.field_1697, client.method_1522()) { message ->
							client.execute { client.field_1705.method_1743().method_1812(message) }
						}
					} else {
						client.screen?.method_25404(class_11908(key))
							?: KeyBindingHelper.registered.filter { it.key == key }.forEach { it.press() }
					}
					// End-of-tick listeners run once per key command only, not twenty times a
					// second as in the game.
					ClientTickEvents.END_CLIENT_TICK.listeners.forEach { it.onEndTick(client) }
				}
				"click", "doubleclick" -> mouse(words[1].toDouble(), words[2].toDouble(), words[0] == "doubleclick")
				"scroll" -> client.screen?.method_25401(words[1].toDouble(), words[2].toDouble(), 0.0, words[3].toDouble())
				"type" -> (client.screen?.getFocused() as? class_342)?.method_1852(rest)
				"render" -> client.screen?.method_25394(class_332(true), 0, 0, 0f)
				"join" -> enter(null, class_1132 { rest })
				"connect" -> enter(class_642(rest), null)
				"leave" -> enter(null, null)
				"tp" -> {
					player.position = class_243(words[1].toDouble(), words[2].toDouble(), words[3].toDouble())
					player.yaw = words[4].toFloat()
					player.pitch = words[5].toFloat()
				}
				"biome" -> level.biome = biome(words[1])
				"dimension" -> level.dimension = class_5321(id(words[1]))
				"modmenu" -> client.method_1507(
					entrypoints<ModMenuApi>("modmenu").first().getModConfigScreenFactory().create(client.screen)
				)
				"datagen" -> {
					val generator = FabricDataGenerator()
					entrypoints<DataGeneratorEntrypoint>("fabric-datagen").forEach { it.onInitializeDataGenerator(generator) }
					println("[datagen] ${generator.packs.size} pack(s) made")
				}
				"quit" -> break
				"" -> {}
				else -> println("[error] unknown command: $line")
			}
		} catch (exception: Exception) {
			println("[error] $exception")
		}
		do class_156.method_27958().await() while (client.runTasks())
	}
}
