// Stand-in for authlib's game profile.
package com.mojang.authlib

import java.util.UUID

class GameProfile(private val id: UUID, private val name: String) {
    fun getId() = id
    fun getName() = name
}
