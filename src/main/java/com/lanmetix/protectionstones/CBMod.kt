package com.lanmetix.protectionstones

import com.lanmetix.protectionstones.gui.CBMenuProvider
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents
import net.minecraft.class_2170

/**
 * The mod's start: reads the saved regions and stone positions, registers /cb, which opens the
 * main menu, and hands each chat line to CBSelectionManager, which keeps the lines that answer a
 * prompt out of chat.
 */
class CBMod : ModInitializer {
    override fun onInitialize() {
        CBManager.load()
        CBLocationsManager.load()

        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            dispatcher.register(class_2170.method_9247("cb").executes { context ->
                CBMenuProvider.openMainMenu(context.source.method_9207())
                1
            })
        }

        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register { message, sender, _ ->
            !CBSelectionManager.handleChat(sender, message.method_46291())
        }
    }
}
