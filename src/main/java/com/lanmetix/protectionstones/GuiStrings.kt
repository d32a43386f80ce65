/*
 * Holds every menu title, button label, lore line and chat prompt for the claim management screens
 * as one immutable value, with defaults supplying the full English text. Callers can build it with
 * no arguments or override entries by name or through the generated copy(), and equals compares
 * all fields.
 */
package com.lanmetix.protectionstones

/**
 * Entries containing %s are templates for one argument, such as a protection name, area type or
 * center, in the style of String.format. Each & followed by a character is a legacy color or style
 * code, left untranslated here. In hideLore the written \\n is a backslash and the letter n, not a
 * line break, so the text stays one string unless its user splits it. membersLoading starts with a
 * space so it can be appended straight to a title.
 */
data class GuiStrings(
    val mainMenuTitle: String = "&8Management Interface &f- &5Claims",
    val manageProtections: String = "&5&lActive Modules",
    val manageProtectionsLore: String = "&7Overview and configuration of your authorized zones.",

    val needHelp: String = "&2Need Help?",
    val discordLore: String = "&7Click to visit support discord:",
    val discordLink: String = "&bDiscord Link",
    val discordChatPrompt: String = "&eClick here to join the support Discord: ",

    val protectionListTitle: String = "&bProtection List",
    val goBack: String = "&cGo Back",
    val backToAll: String = "&cBack to All Protections",
    val areaType: String = "&7Type: &f%s",
    val areaCenter: String = "&7Center: &f%s",
    val clickToEdit: String = "&eClick to edit",

    val editorTitle: String = "&2Protection '%s' Editor",
    val configureFlags: String = "&6Configure Flags",
    val manageMembers: String = "&3Manage Members",
    val membersLore: String = "&eClick to add/remove players",
    val teleportButton: String = "&dTeleport to Protection",
    val teleportLore: String = "&cRequires: ps.admin",
    val setTitle: String = "&bSet Title (On Enter)",
    val renameButton: String = "&fRename Protection",
    val locationButton: String = "&eLocation",
    val clickToChat: String = "&bClick to send to chat",
    val deleteButton: String = "&4Delete Protection",
    val backToList: String = "&cBack to Protection List",

    val deleteConfirmTitle: String = "&4DELETE '%s'?",
    val deleteYes: String = "&aYes, delete this protection",
    val deleteNo: String = "&cNo, go back",

    val membersTitle: String = "Members for '%s'",
    val membersLoading: String = " (Loading...)",
    val addMemberButton: String = "&aAdd New Member",
    val backToEditor: String = "&cBack to Protection Editor",
    val clickToRemove: String = "&cClick to remove member",

    val flagEditorTitle: String = "Editing Flags: %s",
    val flagAllowed: String = "&aAllowed",
    val flagDenied: String = "&cDenied",
    val flagStatus: String = "&7Status: %s",
    val nonMemberNotice: String = "&eDenies function ONLY to non-members.",
    val clickToToggle: String = "&eClick to toggle",

    val hideButton: String = "&5Hide Module",
    val hideLore: String = "&7If you hide the module, it will be physically removed.\\n&7You will NOT be able to see it again.\\n&7Management and deletion MUST be done via this menu."
)
