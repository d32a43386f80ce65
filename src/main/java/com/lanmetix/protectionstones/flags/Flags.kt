/*
 * Builds a fixed flag registry: each constant below registers itself at object initialization,
 * adding to an ordered list and a lowercase name map for case-insensitive lookup.
 */
package com.lanmetix.protectionstones.flags

object Flags {
    /**
     * Must stay above the constants: object properties initialize in order, so register would
     * otherwise find null collections.
     */
    private val registeredFlagList = mutableListOf<Flag<*>>()
    private val flagsByName = mutableMapOf<String, Flag<*>>()

    private fun <T> register(flag: Flag<T>): Flag<T> {
        registeredFlagList.add(flag)
        flagsByName[flag.name.lowercase()] = flag
        return flag
    }

    /**
     * Copies the list so callers cannot change the registry.
     */
    val registeredFlags: List<Flag<*>> get() = registeredFlagList.toList()

    fun getFlagByName(name: String): Flag<*>? = flagsByName[name.lowercase()]

    val PVP = register(Flag("pvp", false))
    val BLOCK_BREAK = register(Flag("block-break", false))
    val BLOCK_PLACE = register(Flag("block-place", false))
    val INTERACT = register(Flag("interact", false))
    val CHEST_ACCESS = register(Flag("chest-access", false))
    val INVINCIBILITY = register(Flag("invincibility", false))
    val HUNGER_DRAIN = register(Flag("hunger-drain", true))    // allow hunger loss
    val FIRE_SPREAD = register(Flag("fire-spread", true))      // allow fire spread
    val TNT_DETONATION = register(Flag("tnt-detonation", true))// allow TNT to explode
    val ENDER_PEARLS = register(Flag("ender-pearls", true))
    val NOTIFY_ENTER_EXIT = register(Flag("notify-enter-exit", true))
}
