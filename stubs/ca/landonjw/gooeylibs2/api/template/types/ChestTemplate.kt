// Stand-in for GooeyLibs' chest template: rows of nine slots, each holding a button or nothing.
package ca.landonjw.gooeylibs2.api.template.types

import ca.landonjw.gooeylibs2.api.button.GooeyButton

class ChestTemplate(val slots: List<GooeyButton?>, val filler: GooeyButton?) {
    /** set puts a button in a slot; fill puts one in each slot still empty. */
    class Builder(rows: Int) {
        private val slots = arrayOfNulls<GooeyButton>(rows * 9)
        private var filler: GooeyButton? = null
        fun set(slot: Int, button: GooeyButton) = apply { slots[slot] = button }
        fun fill(button: GooeyButton) = apply {
            filler = button
            slots.indices.filter { slots[it] == null }.forEach { slots[it] = button }
        }
        fun build() = ChestTemplate(slots.toList(), filler)
    }

    companion object {
        @JvmStatic fun builder(rows: Int) = Builder(rows)
    }
}
