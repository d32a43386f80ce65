/*
 * Gathers every player-facing chat text for the protection stone feature into one immutable value
 * object, with each default given inline. Strings starting with '&' carry a color code marker, as
 * the enter-title prompt itself tells players. The others start with plain text and carry no such
 * code.
 */
package com.lanmetix.protectionstones

/**
 * Every property has a default, so MessageStrings() builds the full set, and named arguments or
 * copy() change only the chosen messages. Data class equality then compares all of them. Entries
 * with %s or %d are format patterns whose arguments must follow placeholder order. For example,
 * overlapping formatted with "large", 10 and "Home" gives "Your large protection (R10) overlaps
 * with the existing 'Home'." A non-integer second argument fails at the %d. zoneRenamed fills its
 * first %s before its second. memberAdded, alreadyMember, playerNotFound, teleportSuccess,
 * deletedSuccess and zoneCreated each take one argument. All remaining entries have no
 * placeholders and are sent as they stand.
 */
data class MessageStrings(
    val noStandingInProtection: String = "&cYou are not standing inside a protection.",
    val notOwner: String = "&cYou are not the owner of this protection stone.",
    val blockBreakDisabled: String = "&cBlock breaking is disabled here for non-members.",
    val blockPlaceDisabled: String = "&cBlock placing is disabled here for non-members.",
    val containerAccessDisabled: String = "&cContainer access is disabled here for non-members.",
    val interactionDisabled: String = "&cInteraction is disabled here for non-members.",
    val enderpearlDisabled: String = "&cEnder pearls are disabled in this area.",
    val liquidPlaceDisabled: String = "&cPlacing liquids is disabled here for non-members.",
    val entityAttackDisabled: String = "&cAttacking entities is disabled here for non-members.",
    val entityInteractDisabled: String = "&cInteracting with entities is disabled here for non-members.",
    val tntDisabled: String = "&cTNT detonation is disabled in this area.",
    val centerBlockDeleteHint: String = "&cPlease use &e/cb delete&c or the management interface to remove this claim.",
    val zoneCreated: String = "Zone '%s' created successfully.",
    val zoneRenamed: String = "Protection '%s' renamed to '%s'.",
    val renameCancelled: String = "&cRename cancelled.",
    val nameAlreadyExists: String = "&cA protection with that name already exists.",
    val titleEditCancelled: String = "&cTitle edit cancelled.",
    val titleSaved: String = "Main title saved.",
    val subtitleSaved: String = "Subtitle saved.",
    val enterTitlePrompt: String = "&eEnter the main title in chat. Use '&' for colors.",
    val enterSubtitlePrompt: String = "&eNow enter the subtitle.",
    val clearOrCancelHint: String = "&7Type 'clear' to remove, or 'cancel' to abort.",
    val addMemberCancelled: String = "&cAdd member cancelled.",
    val addMemberPrompt: String = "&eEnter the player name in chat.",
    val enterRenamePrompt: String = "&eEnter the new name for the protection in chat.",
    val playerMustBeOnlineHint: String = "&eThe player must be online.",
    val memberAdded: String = "'%s' has been added to the protection.",
    val alreadyMember: String = "'%s' is already a member of this protection.",
    val cannotAddSelf: String = "&eYou cannot add yourself as a member.",
    val playerNotFound: String = "&cPlayer '%s' not found (must be online).",
    val noPermissionEdit: String = "&cYou don't have permission to edit this protection.",
    val teleportNoPermission: String = "&cYou do not have permission to teleport.",
    val teleportSuccess: String = "Teleported to '%s'.",
    val deletedSuccess: String = "Protection '%s' has been deleted.",
    val boundariesShown: String = "Showing protection boundaries...",
    val overlapping: String = "Your %s protection (R%d) overlaps with the existing '%s'.",
    val overlappingGeneric: String = "This protection stone overlaps with another nearby area.",
    val airPlacement: String = "&cYou cannot place a protection stone in the air.",
    val spaceBlocked: String = "&cYou cannot place a protection stone here, the space is blocked.",
    val insideAnotherZone: String = "&cOperation denied: Overlapping with an existing protected sequence.",
    val moduleHidden: String = "The protection module has been hidden."
)
