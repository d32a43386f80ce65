package com.lanmetix.protectionstones

import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802

object CBItemManager {
    /**
     * The stone item of each stone type; a type not listed has no item.
     */
    private val stones: Map<String, class_1792> = mapOf(
        "small" to class_1802.field_20391,
        "medium" to class_1802.field_8773,
        "large" to class_1802.field_8603
    )

    fun getStone(stoneType: String): class_1799? = stones[stoneType]?.let { class_1799(it) }
}
