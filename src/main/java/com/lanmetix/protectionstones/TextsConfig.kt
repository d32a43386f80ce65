/*
 * Holds text settings: a prefix plus four nested string groups, each defaulting when omitted.
 */
package com.lanmetix.protectionstones

data class TextsConfig(
    val prefix: String = "&8&l[ &5&lClaimBlocks &8&l]",
    val messages: MessageStrings = MessageStrings(),
    val gui: GuiStrings = GuiStrings(),
    val lore: LoreStrings = LoreStrings(),
    val notifications: NotificationStrings = NotificationStrings()
)
