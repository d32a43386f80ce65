/*
 * Builds the chest menus that players use to manage protection regions with GooeyLibs: a main
 * menu, a region list, a per-region editor, and sub-menus for deletion, members and flags. Each
 * open* method builds fresh buttons and a page, then forces it open with
 * UIManager.openUIForcefully. Click handlers call the next open* method, so navigation moves from
 * method to method and no menu state is stored here. Region data lives in CBManager.regions, keyed
 * by region name. Member removal and flag toggles look the region up again by name before
 * redrawing, and deletion stops if that name is already gone. All display text comes from
 * CBTexts.config, passed through CBUtils.translateColors.
 */
package com.lanmetix.protectionstones.gui

import ca.landonjw.gooeylibs2.api.UIManager
import ca.landonjw.gooeylibs2.api.button.ButtonAction
import ca.landonjw.gooeylibs2.api.button.GooeyButton
import ca.landonjw.gooeylibs2.api.page.GooeyPage
import ca.landonjw.gooeylibs2.api.page.Page
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate

import com.lanmetix.protectionstones.CBItemManager
import com.lanmetix.protectionstones.CBLocationsManager
import com.lanmetix.protectionstones.CBManager
import com.lanmetix.protectionstones.CBRegion
import com.lanmetix.protectionstones.CBSelectionManager
import com.lanmetix.protectionstones.CBTexts
import com.lanmetix.protectionstones.CBUtils
import com.lanmetix.protectionstones.flags.Flag
import com.lanmetix.protectionstones.flags.Flags
import com.mojang.authlib.properties.PropertyMap

import java.util.Optional
import java.util.UUID

import me.lucko.fabric.api.permissions.v0.Permissions

import net.minecraft.class_124
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2246
import net.minecraft.class_2558
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_3222
import net.minecraft.class_5250
import net.minecraft.class_9290
import net.minecraft.class_9296
import net.minecraft.class_9334

/**
 * Holds no per-player state apart from the two shared buttons below. Every call rebuilds its page,
 * so the page shows the region values as they are at the moment it is opened.
 */
object CBMenuProvider {
    /**
     * Shared background button placed in every slot that no other button takes. Its name and lore
     * are set empty so that hovering over it shows no text.
     */
    private val FILLER_PANE: GooeyButton = GooeyButton.builder()
        .display(class_1799(class_1802.field_8871))
        .with(class_9334.field_49631, class_2561.method_43473())
        .with(class_9334.field_49632, class_9290(emptyList()))
        .build()

    /**
     * Shared button that returns to the main menu. openAreaList also reuses its display item for
     * the admin-only "back to all" variant.
     */
    private val BACK_BUTTON: GooeyButton = GooeyButton.builder()
        .display(class_1799(class_1802.field_8077))
        .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.goBack)))
        .onClick { action: ButtonAction -> openMainMenu(action.player) }
        .build()

    /**
     * Main menu with two buttons: one opens the caller's own region list and one shows where to
     * get help.
     */
    fun openMainMenu(player: class_3222) {
        val manageHead = class_1799(class_1802.field_8575)
        // Gives the head a profile component built from a name only, with no UUID and an empty
        // property map.
        manageHead.method_57379(
            class_9334.field_49617,
            class_9296(
                Optional.of<String>("SampleOwner01"),
                Optional.empty<UUID>(),
                PropertyMap()
            )
        )
        val manageButton: GooeyButton = GooeyButton.builder()
            .display(manageHead)
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.manageProtections)))
            .with(class_9334.field_49632, class_9290(listOf<class_2561>(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.manageProtectionsLore)))))
            .onClick { action: ButtonAction -> openAreaList(action.player, null) }
            .build()

        val helpHead = class_1799(class_1802.field_8575)
        helpHead.method_57379(
            class_9334.field_49617,
            class_9296(
                Optional.of<String>("SampleHelper"),
                Optional.empty<UUID>(),
                PropertyMap()
            )
        )
        // The same address feeds both the lore line and the click event below, so changing it here
        // updates both.
        val discordLink = "https://support.example/invite"
        val helpButton: GooeyButton = GooeyButton.builder()
            .display(helpHead)
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.needHelp)))
            .with(
                class_9334.field_49632, class_9290(
                    listOf<class_2561>(
                        class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.discordLore)),
                        class_2561.method_43470(discordLink).method_27692(class_124.field_1075)
                    )
                )
            )
            .onClick { action: ButtonAction ->
                val p = action.player
                // Closes the menu first so the chat message that follows can be seen and clicked.
                p.method_7346()
                // The config link text gets a style with a click event that opens the address, and
                // it is underlined so it reads as clickable.
                val linkText: class_5250 = class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.discordLink))
                    .method_27696(
                        class_2583.field_24360.method_10958(class_2558(class_2558.class_2559.field_11749, discordLink))
                            .method_10977(class_124.field_1075)
                            .method_30938(true)
                    )
                // Sends the prompt and the clickable link together as one chat message, with the
                // link appended after the prompt.
                p.method_43496(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.discordChatPrompt)).method_10852(linkText))
            }
            .build()

        // Three rows give 27 slots (0–26). Slots 12 and 14 sit in the middle row on either side of
        // centre slot 13, and every other slot gets the filler pane.
        val template = ChestTemplate.builder(3)
            .set(12, manageButton)
            .set(14, helpButton)
            .fill(FILLER_PANE)
            .build()

        val page: Page = GooeyPage.builder()
            .template(template)
            .title(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.mainMenuTitle)))
            .build()

        UIManager.openUIForcefully(player, page)
    }

    /**
     * Lists regions as clickable icons, and each icon opens that region's editor. targetUuid only
     * has an effect for admins.
     */
    fun openAreaList(player: class_3222, targetUuid: UUID?) {
        // fabric-permissions-api falls back to operator level 2 when no permission provider
        // answers for "ps.admin".
        val isAdmin = Permissions.check(player, "ps.admin", 2)
        // Defaults to the caller's own UUID. The filter only uses this value in the branch for an
        // admin with a target.
        val target = targetUuid ?: player.method_5667()

        // Admins with a target see that player's regions, admins without one see all, others see their own
        val regionsToShow = CBManager.regions.values
            .filter { area ->
                if (targetUuid != null && isAdmin) area.owner == target
                else if (isAdmin) true
                else area.owner == player.method_5667()
            }

        // Caps the list at 45 buttons so they fill slots 0–44, the top five of six rows, and leave
        // the bottom row free. With 50 matching regions, only the first 45 in the map's iteration
        // order are shown.
        val areaButtons = regionsToShow.take(45).map { area ->
            val center = area.centerBlock
            // Builds the centre position as plain text, for example "10, 64, -3", which the
            // areaCenter format then inserts.
            val coords = "${center.method_10263()}, ${center.method_10264()}, ${center.method_10260()}"
            // Uses the configured stone item for the region's type, or the same item as the back
            // button when getStone returns null.
            val iconStack = CBItemManager.getStone(area.stoneType) ?: class_1799(class_1802.field_8077)

            GooeyButton.builder()
                .display(iconStack)
                .with(class_9334.field_49631, class_2561.method_43470(area.name).method_27692(class_124.field_1075))
                .with(
                    class_9334.field_49632, class_9290(
                        listOf<class_2561>(
                            class_2561.method_43470(CBUtils.translateColors(String.format(CBTexts.config.gui.areaType, area.stoneType))),
                            class_2561.method_43470(CBUtils.translateColors(String.format(CBTexts.config.gui.areaCenter, coords))),
                            class_2561.method_43470(""),
                            class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.clickToEdit))
                        )
                    )
                )
                .onClick { action: ButtonAction -> openAreaEditor(action.player, area) }
                .build()
        }

        // The filler goes in first, and the set calls below replace it in the slots they name.
        val templateBuilder = ChestTemplate.builder(6).fill(FILLER_PANE)
        for (i in areaButtons.indices) {
            templateBuilder.set(i, areaButtons[i])
        }

        // An admin looking at one player's regions gets a button that reopens the unfiltered list.
        // Everyone else gets the shared button back to the main menu.
        val backButton = if (targetUuid != null && isAdmin) GooeyButton.builder()
            .display(BACK_BUTTON.getDisplay())
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.backToAll)))
            .onClick { action: ButtonAction -> openAreaList(action.player, null) }
            .build() else BACK_BUTTON

        // Slot 53 is the last slot of the six-row chest, so the back button sits at the bottom
        // right.
        templateBuilder.set(53, backButton)

        val page: Page = GooeyPage.builder()
            .template(templateBuilder.build())
            .title(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.protectionListTitle)))
            .build()

        UIManager.openUIForcefully(player, page)
    }

    /**
     * Per-region editor. Only the region's owner or an admin gets past the check below. Any other
     * player gets an error message and is sent back to the main menu.
     */
    fun openAreaEditor(player: class_3222, area: CBRegion) {
        val isAdmin = Permissions.check(player, "ps.admin", 2)
        val isOwner = area.owner == player.method_5667()

        if (!isOwner && !isAdmin) {
            player.method_43496(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.messages.noPermissionEdit)).method_27692(class_124.field_1061))
            openMainMenu(player)
            return
        }

        // Each button captures the area object passed in here. The sub-menus and prompts they open
        // all work on that instance or on its name.
        val flagsButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8674))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.configureFlags)))
            .onClick { action -> openFlagEditor(action.player, area) }
            .build()

        val membersButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8575))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.manageMembers)))
            .with(class_9334.field_49632, class_9290(listOf<class_2561>(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.membersLore)))))
            .onClick { action -> openMemberEditor(action.player, area) }
            .build()

        val teleportButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8634))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.teleportButton)))
            .with(class_9334.field_49632, class_9290(listOf<class_2561>(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.teleportLore)))))
            .onClick { action ->
                val playerToTeleport = action.player

                // The teleport button appears for owners too, but it checks the clicking player
                // again here. A player without "ps.admin" only gets an overlay message and the
                // menu stays open.
                if (!Permissions.check(playerToTeleport, "ps.admin", 2)) {
                    playerToTeleport.method_43502(
                        class_2561.method_43470(CBUtils.translateColors(CBTexts.config.messages.teleportNoPermission))
                            .method_27692(class_124.field_1061),
                        true
                    )
                    return@onClick
                }

                // Closes the menu before moving the player.
                playerToTeleport.method_7346()
                val world = playerToTeleport.method_51469()

                val pos = area.centerBlock
                // Puts the player in the middle of the centre block's top face and keeps their
                // current yaw and pitch. A centre of (10, 64, -3) gives (10.5, 65.0, -2.5).
                playerToTeleport.method_14251(
                    world,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                    playerToTeleport.method_36454(), playerToTeleport.method_36455()
                )

                val msg = String.format(CBTexts.config.messages.teleportSuccess, area.name)
                playerToTeleport.method_43496(class_2561.method_43470(CBUtils.translateColors(msg)))
            }
            .build()

        val titleButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8668))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.setTitle)))
            .onClick { action ->
                val p = action.player
                // Puts the player into a title-entry state in CBSelectionManager, tied to the
                // region's name. The menu then closes so the player can reply in chat.
                CBSelectionManager.startSettingTitle(p, area.name)
                p.method_7346()
                p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.enterTitlePrompt))
                p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.clearOrCancelHint))
            }
            .build()

        val renameButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8782))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.renameButton)))
            .onClick { action ->
                val p = action.player
                // Same pattern as the title button, but it starts a rename keyed by the region's
                // current name.
                CBSelectionManager.startRenaming(p, area.name)
                p.method_7346()
                p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.enterRenamePrompt))
                p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.clearOrCancelHint))
            }
            .build()

        val locationButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_27070))
            .with(
                class_9334.field_49631,
                class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.locationButton))
            )
            .with(
                class_9334.field_49632, class_9290(
                    listOf<class_2561>(
                        class_2561.method_43470(
                            CBUtils.translateColors(
                                String.format(CBTexts.config.gui.areaCenter, "${area.centerBlock.method_10263()}, ${area.centerBlock.method_10264()}, ${area.centerBlock.method_10260()}")
                            )
                        ),
                        class_2561.method_43470(""),
                        class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.clickToChat))
                    )
                )
            )
            .onClick { action ->
                val p = action.player
                // Reads the centre again when clicked instead of reusing the lore string built
                // above.
                val blockPos = area.centerBlock
                val coords = "${blockPos.method_10263()}, ${blockPos.method_10264()}, ${blockPos.method_10260()}"
                // Sends a single chat line made of coloured parts: PS 'name': x, y, z.
                p.method_43496(
                    class_2561.method_43470("PS '").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(area.name).method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470("': ").method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(coords).method_27692(class_124.field_1068))
                )
                // Closes the menu after sending the chat line.
                p.method_7346()
            }
            .build()

        val hideButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8449))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.hideButton)))
            .with(
                class_9334.field_49632, class_9290(
                    CBTexts.config.gui.hideLore.split("\\n")
                        .map { class_2561.method_43470(CBUtils.translateColors(it)) }
                )
            )
            .onClick { action ->
                val p = action.player
                val world = p.method_51469()
                // Overwrites the block at the region's centre in the clicking player's world. This
                // handler leaves the region entry in CBManager.regions unchanged.
                world.method_8652(area.centerBlock, class_2246.field_10124.method_9564(), 2)
                p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.moduleHidden))
                p.method_7346()
            }
            .build()

        // Opens a confirmation page and deletes nothing yet.
        val deleteButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8793))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.deleteButton)))
            .onClick { action -> openDeleteConfirmationMenu(action.player, area) }
            .build()

        // Passes the owner as the target. An admin therefore returns to that owner's list, and a
        // non-admin owner, for whom the target is ignored, sees their own list.
        val backToListButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8077))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.backToList)))
            .onClick { action: ButtonAction -> openAreaList(action.player, area.owner) }
            .build()

        // Four rows give 36 slots. Slots 10–16 are the second row without its edge slots, slot 31
        // (27 + 4) is the centre of the bottom row, and slot 35 is the bottom-right corner.
        val template = ChestTemplate.builder(4)
            .fill(FILLER_PANE)
            .set(10, flagsButton)
            .set(11, membersButton)
            .set(12, teleportButton)
            .set(13, titleButton)
            .set(14, renameButton)
            .set(15, locationButton)
            .set(16, hideButton)
            .set(31, deleteButton)
            .set(35, backToListButton)
            .build()

        val page: Page = GooeyPage.builder()
            .template(template)
            .title(class_2561.method_43470(CBUtils.translateColors(String.format(CBTexts.config.gui.editorTitle, area.name))))
            .build()

        UIManager.openUIForcefully(player, page)
    }

    /**
     * Two-button page. Confirming removes the region and cancelling returns to its editor.
     */
    fun openDeleteConfirmationMenu(player: class_3222, area: CBRegion) {
        val confirmButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8733))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.deleteYes)))
            .onClick { action ->
                // A stale page whose region is already gone does nothing, so no second stone is handed out.
                CBManager.regions.remove(area.name) ?: return@onClick
                // Saves right after the removal from the map, before the world and the player's
                // inventory are touched.
                CBManager.save()
                // Also drops the owner's stored centre position from CBLocationsManager.
                CBLocationsManager.removeLocation(area.owner, area.centerBlock)

                val world = action.player.method_51469()
                // Overwrites the centre block in the world the clicking player is in.
                world.method_8652(area.centerBlock, class_2246.field_10124.method_9564(), 2)

                // Gives a stone item of the region's type back to the player, but only when
                // CBItemManager can supply one for that type.
                val stack = CBItemManager.getStone(area.stoneType)
                if (stack != null) {
                    action.player.method_31548().method_7394(stack)
                }

                val msg = String.format(CBTexts.config.messages.deletedSuccess, area.name)
                action.player.method_43496(CBUtils.createSuccessMessage(msg))
                // Returns to the owner's region list, following the same rules as the editor's
                // back-to-list button.
                openAreaList(action.player, area.owner)
            }
            .build()

        // Goes back to the editor with the same captured area object.
        val cancelButton: GooeyButton = GooeyButton.builder()
            .display(class_1799(class_1802.field_8793))
            .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.deleteNo)))
            .onClick { action -> openAreaEditor(action.player, area) }
            .build()

        // In the three-row chest, confirm and cancel sit in the middle row at slots 11 and 15,
        // symmetric around centre slot 13.
        val template = ChestTemplate.builder(3)
            .fill(FILLER_PANE)
            .set(11, confirmButton)
            .set(15, cancelButton)
            .build()

        val page: Page = GooeyPage.builder()
            .template(template)
            .title(class_2561.method_43470(CBUtils.translateColors(String.format(CBTexts.config.gui.deleteConfirmTitle, area.name))))
            .build()

        UIManager.openUIForcefully(player, page)
    }

    /**
     * Member editor. It shows a loading page at once, then replaces it once the members' game
     * profiles have been resolved.
     */
    fun openMemberEditor(player: class_3222, area: CBRegion) {
        // The title is built once and used for both pages. The loading page adds membersLoading to
        // a copy, so pageTitle itself is not changed.
        val pageTitle = class_2561.method_43470(CBUtils.translateColors(String.format(CBTexts.config.gui.membersTitle, area.name)))

        // Placeholder page shown while member profiles are resolved asynchronously
        val loadingPage: Page = GooeyPage.builder()
            .template(ChestTemplate.builder(6).fill(FILLER_PANE).build())
            .title(pageTitle.method_27661().method_27693(CBTexts.config.gui.membersLoading))
            .build()

        // Opens right away so the player sees something while the profile lookup runs.
        UIManager.openUIForcefully(player, loadingPage)

        val server = player.field_13995
        // thenAccept runs the block below when getGameProfiles completes, which is why the final
        // page is handed back through the server's executor at the end.
        CBUtils.getGameProfiles(server, area.members).thenAccept { profiles ->
            val templateBuilder = ChestTemplate.builder(6).fill(FILLER_PANE)

            // Slot 49 is the middle of the bottom row, (5 × 9) + 4.
            templateBuilder.set(
                49, GooeyButton.builder()
                    .display(class_1799(class_1802.field_8687))
                    .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.addMemberButton)))
                    .onClick { action ->
                        val p = action.player
                        // Puts the player into a member-adding state for this region name and
                        // closes the menu so they can type a name in chat.
                        CBSelectionManager.startAddingMember(p, area.name)
                        p.method_7346()
                        p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.addMemberPrompt))
                        p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.playerMustBeOnlineHint))
                        p.method_43496(CBUtils.createSuccessMessage(CBTexts.config.messages.clearOrCancelHint))
                    }
                    .build()
            )

            templateBuilder.set(
                53, GooeyButton.builder()
                    .display(class_1799(class_1802.field_8077))
                    .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.backToEditor)))
                    .onClick { action -> openAreaEditor(action.player, area) }
                    .build()
            )

            // Up to 45 profiles fill slots 0–44 in the order returned. Three members fill slots 0,
            // 1 and 2, and any profile past the 45th gets no button.
            for (i in 0..<minOf(profiles!!.size, 45)) {
                val profile = profiles[i]

                val headStack = class_1799(class_1802.field_8575)
                // The head shows the resolved profile, so each member's button carries that
                // player's head.
                headStack.method_57379(class_9334.field_49617, class_9296(profile))

                val memberButton: GooeyButton = GooeyButton.builder()
                    .display(headStack)
                    .with(class_9334.field_49631, class_2561.method_43470(profile.getName()).method_27692(class_124.field_1075))
                    .with(
                        class_9334.field_49632, class_9290(
                            listOf<class_2561>(class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.clickToRemove)))
                        )
                    )
                    .onClick { action ->
                        val currentArea = CBManager.regions[area.name]
                        if (currentArea == null) return@onClick

                        // Removes the member by the profile's UUID from the stored region's member
                        // set, saves, then reopens this editor. The reopen resolves profiles again
                        // and shows the shorter list.
                        currentArea.members.remove(profile.getId())
                        CBManager.save()
                        openMemberEditor(action.player, currentArea)
                    }
                    .build()

                templateBuilder.set(i, memberButton)
            }

            val finalPage: Page = GooeyPage.builder()
                .template(templateBuilder.build())
                .title(pageTitle)
                .build()

            // Profiles arrive off the server thread; open the page back on it
            player.field_13995.execute(Runnable { UIManager.openUIForcefully(player, finalPage) })
        }
    }

    /**
     * Flag editor. It lists every registered flag whose default value is a Boolean, and each click
     * flips that flag and redraws the page.
     */
    fun openFlagEditor(player: class_3222, area: CBRegion) {
        val templateBuilder = ChestTemplate.builder(6).fill(FILLER_PANE)

        templateBuilder.set(
            53, GooeyButton.builder()
                .display(class_1799(class_1802.field_8077))
                .with(class_9334.field_49631, class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.backToEditor)))
                .onClick { action: ButtonAction -> openAreaEditor(action.player, area) }
                .build()
        )

        // Kept apart from the loop because skipped non-Boolean flags must not leave empty slots.
        // The next shown flag takes the next free slot.
        var slot = 0
        for (flag in Flags.registeredFlags) {
            // Stops before slot 53 so the back button set above stays in place. At most 53 flags
            // are shown, in slots 0–52.
            if (slot >= 53) break
            // Only flags whose default value is a Boolean get a button here.
            if (flag.defaultValue !is Boolean) continue

            // Casts so getFlag and updateRegionFlag can work on the flag as Boolean. The check on
            // defaultValue above is the only guard for this cast.
            val booleanFlag = flag as Flag<Boolean>
            val value = area.getFlag<Boolean>(booleanFlag)
            // Picks an icon for each known flag. Any other registered Boolean flag gets the
            // default item in the else branch.
            val item: class_1792 = when (flag) {
                Flags.PVP -> class_1802.field_8802
                Flags.BLOCK_BREAK -> class_1802.field_8377
                Flags.BLOCK_PLACE -> class_1802.field_20390
                Flags.INTERACT -> class_1802.field_8691
                Flags.CHEST_ACCESS -> class_1802.field_8106
                Flags.INVINCIBILITY -> class_1802.field_8288
                Flags.HUNGER_DRAIN -> class_1802.field_8176
                Flags.FIRE_SPREAD -> class_1802.field_8884
                Flags.TNT_DETONATION -> class_1802.field_8626
                Flags.ENDER_PEARLS -> class_1802.field_8634
                else -> class_1802.field_20391
            }

            val itemStack = class_1799(item)
            // Sets this boolean component only when the flag is allowed, so allowed flags look
            // different from denied ones.
            if (value) itemStack.method_57379(
                class_9334.field_49641,
                true
            )

            // The status text is the configured allowed or denied string, appended after the
            // "Status: " prefix in the lore.
            val status = if (value)
                class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.flagAllowed))
            else
                class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.flagDenied))

            val flagButton: GooeyButton = GooeyButton.builder()
                .display(itemStack)
                .with(class_9334.field_49631, class_2561.method_43470(flag.name).method_27692(class_124.field_1068))
                .with(
                    class_9334.field_49632, class_9290(
                        listOf<class_2561>(
                            class_2561.method_43470("Status: ").method_27692(class_124.field_1080).method_10852(status),
                            if (flag == Flags.BLOCK_BREAK || flag == Flags.BLOCK_PLACE || flag == Flags.CHEST_ACCESS || flag == Flags.INTERACT)
                                class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.nonMemberNotice))
                            else class_2561.method_43470(""),
                            class_2561.method_43470(CBUtils.translateColors(CBTexts.config.gui.clickToToggle))
                        )
                    )
                )
                .onClick { action: ButtonAction ->
                    CBManager.updateRegionFlag(area, booleanFlag, !value)
                    // The new value is !value as captured when this page was built. After the
                    // update, the page is rebuilt from the region stored under this name, so it
                    // shows the current state. If that name is gone, the page is left as is.
                    val updatedArea = CBManager.regions[area.name]
                    if (updatedArea != null) openFlagEditor(action.player, updatedArea)
                }
                .build()

            // Uses the current slot, then moves to the next one. After this, slot counts the
            // Boolean flags placed so far.
            templateBuilder.set(slot++, flagButton)
        }

        val page: Page = GooeyPage.builder()
            .template(templateBuilder.build())
            .title(class_2561.method_43470(CBUtils.translateColors(String.format(CBTexts.config.gui.flagEditorTitle, area.name))))
            .build()

        // Forces the rebuilt page open on top of whatever the player has open.
        UIManager.openUIForcefully(player, page)
    }
}
