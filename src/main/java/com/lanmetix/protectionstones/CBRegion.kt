package com.lanmetix.protectionstones

import com.lanmetix.protectionstones.flags.Flag
import java.util.UUID
import net.minecraft.class_2338

/**
 * A protected area: every block whose x and z are each within radius of the centre block's, at any
 * height, in the world named by world (a key such as "minecraft:overworld"). flags holds only the
 * values set for this region, by flag name.
 */
class CBRegion(
    var name: String,
    val owner: UUID,
    val members: MutableList<UUID>,
    val world: String,
    val centerBlock: class_2338,
    val radius: Int,
    val stoneType: String,
    val flags: MutableMap<String, Any>,
    var title: String,
    var subtitle: String
) {
    /**
     * The value set for this region, or else the flag's default.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getFlag(flag: Flag<T>): T = flags[flag.name] as T? ?: flag.defaultValue
}
