/*
 * Pairs a flag name with a default value of the flag's type.
 */
package com.lanmetix.protectionstones.flags

data class Flag<T>(val name: String, val defaultValue: T)
