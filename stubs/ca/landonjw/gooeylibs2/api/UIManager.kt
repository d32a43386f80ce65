// Stand-in for GooeyLibs' UIManager: opening a page puts it on the player's screen and shows it.
package ca.landonjw.gooeylibs2.api

import ca.landonjw.gooeylibs2.api.page.Page
import net.minecraft.class_3222

object UIManager {
    /** Shows the title, then each slot that holds a button other than the filler. */
    @JvmStatic fun openUIForcefully(player: class_3222, page: Page) {
        player.screen = page
        player.show("menu ${page.title}")
        page.template.slots.forEachIndexed { slot, button ->
            if (button != null && button !== page.template.filler) player.show("  $slot ${button.getDisplay()}")
        }
    }
}
