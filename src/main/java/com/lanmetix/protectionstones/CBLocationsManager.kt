/*
 * Loads the whole owner-to-positions map from locations.json and writes it back whole on each
 * save. removeLocation drops one position and saves at once, even when the owner had none.
 * Positions go through CBManager.gson, so each is stored as an [x, y, z] array.
 */
package com.lanmetix.protectionstones

import com.google.gson.reflect.TypeToken
import java.nio.file.Files
import java.util.UUID
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2338

/**
 * Where each owner's protection stones stand, kept in a file beside the regions.
 */
object CBLocationsManager {
    private val locations = LinkedHashMap<UUID, MutableList<class_2338>>()

    private val file get() = FabricLoader.getInstance().getConfigDir().resolve("protectionstones/locations.json")

    fun load() {
        // Cleared first, so a reload holds only what the file has.
        locations.clear()
        if (Files.exists(file)) {
            val type = object : TypeToken<MutableMap<UUID, MutableList<class_2338>>>() {}.type
            locations.putAll(CBManager.gson.fromJson<MutableMap<UUID, MutableList<class_2338>>>(Files.readString(file), type))
        }
    }

    fun save() {
        Files.createDirectories(file.parent)
        Files.writeString(file, CBManager.gson.toJson(locations))
    }

    fun removeLocation(owner: UUID, pos: class_2338) {
        locations[owner]?.remove(pos)
        save()
    }
}
