// Stand-in for the game's classes that the mod calls, under their intermediary names: the host is
// not rebuilt, only kept to the members called, and what the mod does to players and the world is
// printed for the stand-in server (standin.StandInServer) to show.
package net.minecraft

import com.mojang.authlib.GameProfile
import com.mojang.authlib.properties.PropertyMap
import java.util.Optional
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import net.minecraft.server.MinecraftServer
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

/** Formatting. Colours do not show in the stand-in's plain text. */
enum class class_124 { field_1061, field_1065, field_1068, field_1075, field_1080 }

/** Util: the worker pool for background work, which the stand-in server waits for. */
object class_156 {
    private val workers = ForkJoinPool(2)
    @JvmStatic fun method_18349(): ExecutorService = workers
}

/** Text: a literal string, the texts appended to it and its style. Shown as plain text. */
open class class_2561 {
    companion object {
        @JvmStatic fun method_43473() = class_5250("")
        @JvmStatic fun method_43470(text: String) = class_5250(text)
    }
}

/** MutableText; a click event shows as its value in angle brackets. */
class class_5250(private val text: String) : class_2561() {
    private val siblings = mutableListOf<class_2561>()
    private var style = class_2583.field_24360
    fun method_27661() = class_5250(text).also { it.siblings += siblings; it.style = style }
    fun method_27693(text: String) = method_10852(method_43470(text))
    fun method_10852(text: class_2561) = apply { siblings += text }
    fun method_27692(formatting: class_124) = apply { style = style.method_10977(formatting) }
    fun method_27696(style: class_2583) = apply { this.style = style }
    override fun toString() = text + siblings.joinToString("") + (style.clickEvent?.let { " <${it.value}>" } ?: "")
}

/** Style: only the click event is kept. */
class class_2583(val clickEvent: class_2558? = null) {
    fun method_10958(clickEvent: class_2558?) = class_2583(clickEvent)
    fun method_10977(color: class_124?) = this
    fun method_30938(underline: Boolean?) = this
    companion object { @JvmField val field_24360 = class_2583() }
}

/** ClickEvent. */
class class_2558(val action: class_2559, val value: String) {
    enum class class_2559 { field_11749 }
}

/** Item, named after the field that holds it. */
class class_1792(val name: String)

/** Items. */
object class_1802 {
    val field_8077 = class_1792("field_8077")
    val field_8106 = class_1792("field_8106")
    val field_8176 = class_1792("field_8176")
    val field_8288 = class_1792("field_8288")
    val field_8377 = class_1792("field_8377")
    val field_8449 = class_1792("field_8449")
    val field_8575 = class_1792("field_8575")
    val field_8603 = class_1792("field_8603")
    val field_8626 = class_1792("field_8626")
    val field_8634 = class_1792("field_8634")
    val field_8668 = class_1792("field_8668")
    val field_8674 = class_1792("field_8674")
    val field_8687 = class_1792("field_8687")
    val field_8691 = class_1792("field_8691")
    val field_8733 = class_1792("field_8733")
    val field_8773 = class_1792("field_8773")
    val field_8782 = class_1792("field_8782")
    val field_8793 = class_1792("field_8793")
    val field_8802 = class_1792("field_8802")
    val field_8871 = class_1792("field_8871")
    val field_8884 = class_1792("field_8884")
    val field_20390 = class_1792("field_20390")
    val field_20391 = class_1792("field_20391")
    val field_27070 = class_1792("field_27070")
}

/** ItemStack: an item and its components. Shown as the item, its name in quotes, then its lore. */
class class_1799(private val item: class_1792) {
    private val components = LinkedHashMap<class_9331<*>, Any?>()
    fun <T> method_57379(type: class_9331<T>, value: T?) = components.put(type, value)
    fun method_7972() = class_1799(item).also { it.components.putAll(components) }
    override fun toString() = item.name + (components[class_9334.field_49631]?.let { " \"$it\"" } ?: "") +
        ((components[class_9334.field_49632] as class_9290?)?.lines ?: emptyList()).joinToString("") { " | $it" }
}

/** A data component type. */
class class_9331<T>

/** DataComponentTypes: custom name, lore, profile, enchantment glint override. */
object class_9334 {
    val field_49631 = class_9331<class_2561>()
    val field_49632 = class_9331<class_9290>()
    val field_49617 = class_9331<class_9296>()
    val field_49641 = class_9331<Boolean>()
}

/** LoreComponent. */
class class_9290(val lines: List<class_2561>)

/** ProfileComponent: the head's owner. */
class class_9296(name: Optional<String>, id: Optional<UUID>, properties: PropertyMap) {
    constructor(profile: GameProfile) : this(Optional.of(profile.getName()), Optional.of(profile.getId()), PropertyMap())
}

/** BlockPos. */
data class class_2338(private val x: Int, private val y: Int, private val z: Int) {
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
    override fun toString() = "$x $y $z"
}

/** Block and BlockState, named by what they are. */
open class class_2248(val name: String) {
    fun method_9564() = class_2680(this)
}
class class_2680(val block: class_2248) {
    override fun toString() = block.name
}

/** Blocks: air, dirt and farmland. */
object class_2246 {
    val field_10124 = class_2248("air")
    val field_10566 = class_2248("dirt")
    val field_10362 = class_2344()
}

/**
 * FarmlandBlock. Landing on it tramples the farmland to dirt, then the entity takes fall damage. Each
 * step first runs its handlers that the stand-in server took from the mod's mixins; one that cancels
 * ends that step.
 */
class class_2344 : class_2248("farmland") {
    fun fallOn(world: class_1937, state: class_2680, pos: class_2338, entity: class_1297, fallDistance: Float) {
        if (!runHandlers("fallOn", world, state, pos, entity, fallDistance)) return
        turnToDirt(entity, state, world, pos)
        println("${(entity as? class_3222)?.profile?.getName() ?: "mob"} takes fall damage")
    }
    companion object {
        val handlers = mutableMapOf<String, MutableList<(Array<Any?>) -> Unit>>()
        @JvmStatic fun turnToDirt(entity: class_1297?, state: class_2680, world: class_1937, pos: class_2338) {
            if (!runHandlers("turnToDirt", entity, state, world, pos)) return println("farmland at $pos not trampled")
            world.method_8652(pos, class_2246.field_10566.method_9564(), 2)
        }
        /** Runs the handlers injected at the head of the method; false if one cancelled it. */
        private fun runHandlers(method: String, vararg args: Any?): Boolean {
            val ci = CallbackInfo(method, true)
            return handlers[method].orEmpty().none { it(arrayOf(*args, ci)); ci.isCancelled }
        }
    }
}

/** Identifier and RegistryKey. */
class class_2960(private val id: String) {
    override fun toString() = id
}
class class_5321<T>(private val value: class_2960) {
    fun method_29177() = value
}

/** World: block changes are printed. */
open class class_1937(private val key: class_5321<class_1937>) {
    @JvmField val field_9236 = false
    fun method_27983() = key
    fun method_8652(pos: class_2338, state: class_2680, flags: Int): Boolean {
        println("block $pos -> $state")
        return true
    }
}

/** ServerWorld: the overworld. */
class class_3218 : class_1937(class_5321(class_2960("minecraft:overworld")))

/** Entity; a plain one is a mob. Only players have permission levels. */
open class class_1297(private val uuid: UUID) {
    fun method_5667() = uuid
    open fun method_5687(level: Int) = false
}

/** PlayerEntity. */
abstract class class_1657(uuid: UUID) : class_1297(uuid)

/** ServerPlayerEntity: what reaches the player is printed after the player's name. */
class class_3222(@JvmField val field_13995: MinecraftServer, val profile: GameProfile, var opLevel: Int) : class_1657(profile.getId()) {
    /** The menu on the player's screen. */
    var screen: Any? = null
    override fun method_5687(level: Int) = opLevel >= level
    fun method_7346() {
        screen = null
        show("menu closed")
    }
    fun method_43496(text: class_2561) = show("$text")
    fun method_43502(text: class_2561, overlay: Boolean) = show(if (overlay) "[overlay] $text" else "$text")
    fun method_51469() = field_13995.overworld
    fun method_14251(world: class_3218, x: Double, y: Double, z: Double, yaw: Float, pitch: Float) = show("teleported to $x $y $z")
    fun method_36454() = 0f
    fun method_36455() = 0f
    fun method_31548() = class_1661(this)
    fun show(line: String) = println("${profile.getName()}: ${line.replace(Regex("§."), "")}")
}

/** PlayerInventory. */
class class_1661(private val player: class_3222) {
    fun method_7394(stack: class_1799): Boolean {
        player.show("received $stack")
        return true
    }
}

/** UserCache: the profiles of the players the server has seen. */
class class_3312 {
    private val profiles = java.util.concurrent.ConcurrentHashMap<UUID, GameProfile>()
    fun add(profile: GameProfile) = profiles.put(profile.getId(), profile)
    fun method_14512(id: UUID) = Optional.ofNullable(profiles[id])
}

/** PlayerManager: the players online. */
class class_3324 {
    val players = mutableListOf<class_3222>()
    fun method_14566(name: String) = players.find { it.profile.getName().equals(name, ignoreCase = true) }
}

/** ServerCommandSource, CommandManager, CommandRegistryAccess. */
class class_2168(private val player: class_3222) {
    fun method_9207() = player
}
class class_2170 {
    class class_5364
    companion object {
        @JvmStatic fun method_9247(literal: String) = com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168>(literal)
    }
}
class class_7157

/** SignedMessage and MessageType.Parameters. */
class class_7471(private val content: String) {
    fun method_46291() = content
}
class class_2556 {
    class class_7602
}
