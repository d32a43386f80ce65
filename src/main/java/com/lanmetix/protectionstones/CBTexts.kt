/*
 * Holds the one TextsConfig that message and prefix lookups read.
 */
package com.lanmetix.protectionstones

object CBTexts {
    val config = TextsConfig()
}
