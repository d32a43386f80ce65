package com.lanmetix.protectionstones

import com.mojang.authlib.GameProfile
import java.util.UUID
import java.util.concurrent.CompletableFuture
import net.minecraft.class_156
import net.minecraft.class_2561
import net.minecraft.class_5250
import net.minecraft.server.MinecraftServer

object CBUtils {
    private val colorCode = Regex("&([0-9a-fk-orA-FK-OR])")

    /**
     * Each '&' colour or format code becomes its '§' code; other '&' signs stay.
     */
    fun translateColors(text: String): String = text.replace(colorCode, "§\$1")

    /**
     * The configured prefix, a space, then the text in green.
     */
    fun createSuccessMessage(text: String): class_5250 =
        class_2561.method_43470(translateColors("${CBTexts.config.prefix} &a$text"))

    /**
     * Resolved off the server thread from the server's cache of players it has seen, in the
     * members' order. A member it has never seen gets the UUID's text as the name.
     */
    fun getGameProfiles(server: MinecraftServer, memberIds: Collection<UUID>): CompletableFuture<List<GameProfile>> {
        val ids = memberIds.toList()
        return CompletableFuture.supplyAsync({
            ids.map { id -> server.method_3793().method_14512(id).orElse(GameProfile(id, id.toString())) }
        }, class_156.method_18349())
    }
}
