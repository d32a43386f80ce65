// Stand-in for Brigadier's dispatcher: literal commands without arguments.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    private val commands = mutableMapOf<String, LiteralArgumentBuilder<S>>()
    fun register(command: LiteralArgumentBuilder<S>) = command.also { commands[it.literal] = it }
    fun execute(input: String, source: S): Int {
        // Unknown input throws IllegalArgumentException here; Brigadier throws
        // CommandSyntaxException.
        val command = commands[input]?.command ?: throw IllegalArgumentException("Unknown command: $input")
        return command.run(CommandContext(source))
    }
}
