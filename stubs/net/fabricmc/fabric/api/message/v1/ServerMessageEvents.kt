// Stand-in for Fabric API's chat hook: a chat line is broadcast only when every listener allows it.
package net.fabricmc.fabric.api.message.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_2556
import net.minecraft.class_3222
import net.minecraft.class_7471

object ServerMessageEvents {
    val ALLOW_CHAT_MESSAGE = Event<AllowChatMessage>()

    fun interface AllowChatMessage {
        fun allowChatMessage(message: class_7471, sender: class_3222, params: class_2556.class_7602): Boolean
    }
}
