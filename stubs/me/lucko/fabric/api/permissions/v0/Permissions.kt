// Stand-in for fabric-permissions-api, answering as it does with no permission mod installed.
package me.lucko.fabric.api.permissions.v0

import net.minecraft.class_1297

object Permissions {
    /** True when the entity's operator level reaches defaultRequiredLevel. */
    @JvmStatic fun check(entity: class_1297, permission: String, defaultRequiredLevel: Int) = entity.method_5687(defaultRequiredLevel)
}
