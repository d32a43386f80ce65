// Stand-in for Fabric Loader's main entrypoint type.
package net.fabricmc.api

fun interface ModInitializer {
    fun onInitialize()
}
