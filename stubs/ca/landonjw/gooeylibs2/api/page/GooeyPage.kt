// Stand-in for GooeyLibs' pages: a template under a title.
package ca.landonjw.gooeylibs2.api.page

import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate
import net.minecraft.class_2561

interface Page {
    val template: ChestTemplate
    val title: class_2561
}

class GooeyPage(override val template: ChestTemplate, override val title: class_2561) : Page {
    class Builder {
        private lateinit var template: ChestTemplate
        private lateinit var title: class_2561
        fun template(template: ChestTemplate) = apply { this.template = template }
        fun title(title: class_2561) = apply { this.title = title }
        fun build() = GooeyPage(template, title)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
