/*
 * Unit tests of region bounds, flag defaults, flag lookup and colour codes, called directly
 * without a server.
 */
package com.lanmetix.protectionstones

import com.lanmetix.protectionstones.flags.Flags
import net.minecraft.class_2338
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class RulesTest {
    /**
     * Centred on 0, 64, 0 with radius 5, so x and z run from -5 to 5.
     */
    private fun area(name: String, world: String = "minecraft:overworld", flags: MutableMap<String, Any> = mutableMapOf()) =
        CBRegion(name, uuid("alice"), mutableListOf(), world, class_2338(0, 64, 0), 5, "small", flags, "", "")

    @Test
    fun areasHoldXAndZWithinTheRadiusAtAnyHeightInTheirWorld() {
        CBManager.regions.clear()
        listOf(area("A"), area("B"), area("Nether", "minecraft:the_nether")).forEach { CBManager.regions[it.name] = it }
        // 5, 300, -5 sits on both edges and far above, and an edge counts as inside; order follows
        // insertion, A before B.
        assertEquals(listOf("A", "B"), CBManager.getAreasAt(class_2338(5, 300, -5), "minecraft:overworld").map { it.name })
        assertEquals(listOf("Nether"), CBManager.getAreasAt(class_2338(-5, 0, 5), "minecraft:the_nether").map { it.name })
        // One past the radius on x, then on z, finds nothing.
        assertEquals(emptyList<CBRegion>(), CBManager.getAreasAt(class_2338(6, 64, 0), "minecraft:overworld"))
        assertEquals(emptyList<CBRegion>(), CBManager.getAreasAt(class_2338(0, 64, -6), "minecraft:overworld"))
    }

    @Test
    fun flagValueFallsBackToTheDefault() {
        val region = area("A", flags = mutableMapOf("pvp" to true))
        assertEquals(true, region.getFlag(Flags.PVP))
        // Unset flags give their defaults: false for block-break, true for hunger-drain.
        assertEquals(false, region.getFlag(Flags.BLOCK_BREAK))
        assertEquals(true, region.getFlag(Flags.HUNGER_DRAIN))
    }

    @Test
    fun flagsAreFoundByNameInAnyCase() {
        assertEquals(Flags.BLOCK_BREAK, Flags.getFlagByName("Block-BREAK"))
        assertEquals(Flags.ENDER_PEARLS, Flags.getFlagByName("ender-pearls"))
        assertNull(Flags.getFlagByName("fly"))
    }

    @Test
    fun colourCodesAreTranslated() {
        // '& more' and '&z' stay, as neither a space nor z is a colour or format code.
        assertEquals("§aGreen §lbold & more &z", CBUtils.translateColors("&aGreen &lbold & more &z"))
    }
}
