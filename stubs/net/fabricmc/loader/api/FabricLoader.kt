// Stand-in for Fabric Loader: the game folder is the working folder.
package net.fabricmc.loader.api

import java.nio.file.Path

class FabricLoader private constructor() {
    fun getConfigDir(): Path = Path.of("config").toAbsolutePath()

    companion object {
        private val instance = FabricLoader()
        @JvmStatic fun getInstance() = instance
    }
}
