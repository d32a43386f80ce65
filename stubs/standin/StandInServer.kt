// Stand-in for the game's dedicated server: it loads the mod from its fabric.mod.json, applies its
// farmland mixin, then plays the players' actions typed on standard input, one a line.
@file:JvmName("StandInServer")

package standin

import ca.landonjw.gooeylibs2.api.button.ButtonAction
import ca.landonjw.gooeylibs2.api.page.Page
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mojang.authlib.GameProfile
import com.mojang.brigadier.CommandDispatcher
import java.lang.invoke.MethodHandles
import java.util.UUID
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents
import net.minecraft.class_1297
import net.minecraft.class_156
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2344
import net.minecraft.class_2556
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_7157
import net.minecraft.class_7471
import net.minecraft.server.MinecraftServer
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Opcodes
import org.objectweb.asm.Type
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.Inject

private val loader = MinecraftServer::class.java.classLoader
private val server = MinecraftServer()
private val dispatcher = CommandDispatcher<class_2168>()

private fun resource(name: String): JsonObject = JsonParser.parseReader(loader.getResourceAsStream(name)!!.reader()).asJsonObject

fun main() {
    val mod = resource("fabric.mod.json")
    mod.getAsJsonArray("mixins").forEach { applyMixins(resource(it.asString)) }
    mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach {
        (loader.loadClass(it.asString).getDeclaredConstructor().newInstance() as ModInitializer).onInitialize()
    }
    CommandRegistrationCallback.EVENT.listeners.forEach { it.register(dispatcher, class_7157(), class_2170.class_5364()) }
    generateSequence(::readLine).filter { it.isNotBlank() }.forEach { line ->
        report { act(line.trim()) }
        report(::settle)
    }
}

/** An action that fails prints its error; the work it handed on still runs before the next line. */
private fun report(step: () -> Unit) = try {
    step()
} catch (e: Exception) {
    println("error: $e")
}

/**
 * Runs each @Inject handler of the config's mixins at the head of its farmland method when something
 * lands on farmland. @Mixin stays in the class file only, so it is read from there.
 */
private fun applyMixins(config: JsonObject) {
    for (name in config.getAsJsonArray("mixins")) {
        val className = config["package"].asString + "." + name.asString
        val node = ClassNode().also { ClassReader(loader.getResourceAsStream(className.replace('.', '/') + ".class")).accept(it, 0) }
        val targets = node.invisibleAnnotations.find { it.desc == Type.getDescriptor(Mixin::class.java) }!!.values.let { it[it.indexOf("value") + 1] } as List<*>
        if (Type.getType(class_2344::class.java) !in targets) continue
        val mixin = loader.loadClass(className)
        val instance = instantiate(mixin)
        for (handler in mixin.declaredMethods) {
            handler.isAccessible = true
            for (method in handler.getAnnotation(Inject::class.java)?.method ?: emptyArray()) {
                class_2344.handlers.getOrPut(method, ::mutableListOf) += { args -> handler.invoke(instance, *args) }
            }
        }
    }
}

/** A mixin class is abstract: its handlers run on an instance of a subclass made here. */
private fun instantiate(mixin: Class<*>): Any {
    val superName = Type.getInternalName(mixin)
    val writer = ClassWriter(0)
    writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "$superName\$Applied", null, superName, null)
    writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null).apply {
        visitVarInsn(Opcodes.ALOAD, 0)
        visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", "()V", false)
        visitInsn(Opcodes.RETURN)
        visitMaxs(1, 1)
    }
    val lookup = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup())
    return lookup.defineClass(writer.toByteArray()).getDeclaredConstructor().newInstance()
}

private fun act(line: String) {
    val words = line.split(Regex(" +"))
    val players = server.method_3760().players
    if (words[0] == "join") {
        val name = words[1]
        val level = words.getOrNull(2)?.toInt() ?: 0
        // Joining again while online changes the operator level, as /op and /deop would.
        server.method_3760().method_14566(name)?.let { it.opLevel = level; return println("$name is now level $level") }
        val profile = GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()), name)
        server.method_3793().add(profile)
        players += class_3222(server, profile, level)
        return println("$name joined")
    }
    val player = server.method_3760().method_14566(words[0])
    val entity = player ?: if (words[0] == "mob") class_1297(UUID.randomUUID()) else return println("${words[0]} is not online")
    when {
        words[1] == "fall" -> class_2246.field_10362.let {
            it.fallOn(server.overworld, it.method_9564(), class_2338(words[2].toInt(), words[3].toInt(), words[4].toInt()), entity, 2f)
        }
        player == null -> println("unknown action")
        words[1].startsWith("/") -> dispatcher.execute(line.substringAfter("/"), class_2168(player))
        words[1] == "click" -> {
            val button = (player.screen as? Page)?.template?.slots?.getOrNull(words[2].toInt())
            button?.onClick?.invoke(ButtonAction(player)) ?: player.show("nothing to click")
        }
        words[1] == "say" -> {
            val text = line.substringAfter(" say ", "")
            val allowed = ServerMessageEvents.ALLOW_CHAT_MESSAGE.listeners.all { it.allowChatMessage(class_7471(text), player, class_2556.class_7602()) }
            if (allowed) players.forEach { it.method_43496(class_2561.method_43470("<${words[0]}> $text")) }
        }
        else -> println("unknown action")
    }
}

/** Waits for the background work, then runs what was handed to the server thread, until neither is left. */
private fun settle() {
    do (class_156.method_18349() as ForkJoinPool).awaitQuiescence(1, TimeUnit.MINUTES)
    while (server.tasks.poll()?.run() != null)
}
