package com.lanmetix.protectionstones

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.lanmetix.protectionstones.flags.Flag
import java.nio.file.Files
import kotlin.math.abs
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2338

object CBManager {
    /**
     * Keyed by region name, in insertion order. Changes reach the file only through save().
     */
    val regions = LinkedHashMap<String, CBRegion>()

    private val file get() = FabricLoader.getInstance().getConfigDir().resolve("protectionstones/regions.json")

    /**
     * Block positions are written as [x, y, z].
     */
    val gson: Gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
        .registerTypeAdapter(class_2338::class.java, JsonSerializer<class_2338> { pos, _, _ ->
            JsonArray().apply { add(pos.method_10263()); add(pos.method_10264()); add(pos.method_10260()) }
        })
        .registerTypeAdapter(class_2338::class.java, JsonDeserializer { json, _, _ ->
            json.asJsonArray.let { class_2338(it[0].asInt, it[1].asInt, it[2].asInt) }
        })
        .create()

    fun load() {
        regions.clear()
        if (Files.exists(file)) gson.fromJson(Files.readString(file), Array<CBRegion>::class.java).forEach { regions[it.name] = it }
    }

    fun save() {
        Files.createDirectories(file.parent)
        Files.writeString(file, gson.toJson(regions.values.toTypedArray()))
    }

    /**
     * The regions of that world whose x and z bounds hold pos, in the map's order.
     */
    fun getAreasAt(pos: class_2338, worldKey: String): List<CBRegion> = regions.values.filter {
        it.world == worldKey &&
            abs(pos.method_10263() - it.centerBlock.method_10263()) <= it.radius &&
            abs(pos.method_10260() - it.centerBlock.method_10260()) <= it.radius
    }

    fun <T : Any> updateRegionFlag(region: CBRegion, flag: Flag<T>, value: T) {
        region.flags[flag.name] = value
        save()
    }
}
