// Stand-in for the game's server: its overworld, players, profile cache and server-thread tasks.
package net.minecraft.server

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import net.minecraft.class_3218
import net.minecraft.class_3312
import net.minecraft.class_3324

class MinecraftServer : Executor {
    val overworld = class_3218()
    private val userCache = class_3312()
    private val playerManager = class_3324()

    /** What was handed to the server thread; the stand-in server runs it between lines. */
    val tasks = ConcurrentLinkedQueue<Runnable>()
    fun method_3793() = userCache
    fun method_3760() = playerManager
    override fun execute(task: Runnable) {
        tasks += task
    }
}
