// Stand-in for GooeyLibs' buttons: the stack a button shows and what a click on it does.
package ca.landonjw.gooeylibs2.api.button

import net.minecraft.class_1799
import net.minecraft.class_3222
import net.minecraft.class_9331

class ButtonAction(val player: class_3222)

class GooeyButton(private val display: class_1799, val onClick: ((ButtonAction) -> Unit)?) {
    fun getDisplay() = display

    /** display takes a copy of the stack; with sets a component on that copy. */
    class Builder {
        private lateinit var display: class_1799
        private var onClick: ((ButtonAction) -> Unit)? = null
        fun display(stack: class_1799) = apply { display = stack.method_7972() }
        fun <T> with(type: class_9331<T>, value: T) = apply { display.method_57379(type, value) }
        fun onClick(action: (ButtonAction) -> Unit) = apply { onClick = action }
        fun build() = GooeyButton(display, onClick)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
