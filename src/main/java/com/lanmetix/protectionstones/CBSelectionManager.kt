/*
 * Holds at most one pending chat prompt per player: a two-step title edit, a rename or a member
 * add, each keeping only the region's name. A start call begins a prompt. handleChat then removes
 * it, looks the region up by name again, applies the line, saves through CBManager.save() and
 * answers through reply, whose true result keeps the line out of chat.
 */
package com.lanmetix.protectionstones

import java.util.UUID
import net.minecraft.class_3222

/**
 * Prompts waiting for a player's next chat line, keyed by the player and naming the region by
 * name. Starting a prompt drops any other the player had pending.
 */
object CBSelectionManager {
    /**
     * clear() in each start call keeps a player in only one of these three maps at a time.
     */
    private val titleSessions = mutableMapOf<UUID, TitleEditSession>()
    private val renames = mutableMapOf<UUID, String>()
    private val memberAdds = mutableMapOf<UUID, String>()

    fun startSettingTitle(player: class_3222, areaName: String) {
        clear(player.method_5667())
        titleSessions[player.method_5667()] = TitleEditSession(areaName, TitleEditState.TITLE)
    }

    fun startRenaming(player: class_3222, areaName: String) {
        clear(player.method_5667())
        renames[player.method_5667()] = areaName
    }

    fun startAddingMember(player: class_3222, areaName: String) {
        clear(player.method_5667())
        memberAdds[player.method_5667()] = areaName
    }

    private fun clear(id: UUID) {
        titleSessions.remove(id)
        renames.remove(id)
        memberAdds.remove(id)
    }

    /**
     * Completes the player's pending prompt with this line and returns true, so that the line is
     * not broadcast; false when nothing was pending. A prompt whose region is gone just ends.
     */
    fun handleChat(player: class_3222, message: String): Boolean {
        val id = player.method_5667()
        val messages = CBTexts.config.messages
        val text = message.trim()
        val cancelled = text.equals("cancel", ignoreCase = true)

        // Removed before any check, so every answer, even a refused one, ends the prompt; only the
        // title step puts a new one back.
        titleSessions.remove(id)?.let { session ->
            val region = CBManager.regions[session.areaName] ?: return true
            if (cancelled) return reply(player, messages.titleEditCancelled)
            // 'clear' in any case stores an empty string; 'cancel' was handled above, so neither
            // word can become a title.
            val value = if (text.equals("clear", ignoreCase = true)) "" else text
            if (session.state == TitleEditState.TITLE) {
                region.title = value
                CBManager.save()
                // Re-queued for the subtitle step after the title is saved, so the player's next
                // line fills the subtitle.
                titleSessions[id] = TitleEditSession(session.areaName, TitleEditState.SUBTITLE)
                return reply(player, messages.titleSaved, messages.enterSubtitlePrompt, messages.clearOrCancelHint)
            }
            region.subtitle = value
            CBManager.save()
            return reply(player, messages.subtitleSaved)
        }

        renames.remove(id)?.let { oldName ->
            val region = CBManager.regions[oldName] ?: return true
            if (cancelled) return reply(player, messages.renameCancelled)
            // Keeping the same name passes and just re-saves; taking another region's name is
            // refused, e.g. 'Home' to 'Barn' while Barn exists.
            if (text != oldName && CBManager.regions.containsKey(text)) return reply(player, messages.nameAlreadyExists)
            // Removed and put back so the key matches the new name; in the LinkedHashMap the
            // region moves to the end of the order.
            CBManager.regions.remove(oldName)
            region.name = text
            CBManager.regions[text] = region
            CBManager.save()
            return reply(player, String.format(messages.zoneRenamed, oldName, text))
        }

        // With no prompt of any kind pending, false lets the line reach chat.
        val areaName = memberAdds.remove(id) ?: return false
        val region = CBManager.regions[areaName] ?: return true
        if (cancelled) return reply(player, messages.addMemberCancelled)
        // Only players online are found.
        val target = player.field_13995.method_3760().method_14566(text)
            ?: return reply(player, String.format(messages.playerNotFound, text))
        if (target.method_5667() == id) return reply(player, messages.cannotAddSelf)
        if (target.method_5667() in region.members) return reply(player, String.format(messages.alreadyMember, text))
        region.members.add(target.method_5667())
        CBManager.save()
        return reply(player, String.format(messages.memberAdded, text))
    }

    private fun reply(player: class_3222, vararg lines: String): Boolean {
        lines.forEach { player.method_43496(CBUtils.createSuccessMessage(it)) }
        return true
    }
}
