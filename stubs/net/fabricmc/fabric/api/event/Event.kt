// Stand-in for Fabric API's events: the host calls each listener registered.
package net.fabricmc.fabric.api.event

class Event<T> {
    val listeners = mutableListOf<T>()
    fun register(listener: T) {
        listeners += listener
    }
}
