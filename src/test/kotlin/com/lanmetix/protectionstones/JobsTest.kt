/*
 * Exercises the menus through serve(): listing, permission checks, flags, members, teleport,
 * location, deletion with stone return, farmland protection and persistence. Each test reads the
 * printed lines and the saved JSON. carol joins at level 2 where she acts as an operator.
 */
package com.lanmetix.protectionstones

import java.nio.file.Path
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class JobsTest {
    @TempDir
    lateinit var dir: Path

    /**
     * Home is alice's with bob as a member; Farm is bob's, far from Home.
     */
    private val home = region("Home", "alice", 10, -3, members = listOf("bob"))
    private val farm = region("Farm", "bob", 100, 100)

    @Test
    fun mainMenuAndHelpLink() {
        // Slot 14 of the main menu is the help button: it closes the menu, then sends a clickable
        // link.
        val out = serve(dir, "join alice 4", "alice /cb", "alice click 14")
        assertShows(
            out, "alice: menu Management Interface - Claims\n", "alice:   12 field_8575 \"Active Modules\"",
            "alice:   14 field_8575 \"Need Help?\"",
            "alice: menu closed\nalice: Click here to join the support Discord: Discord Link <https://support.example/invite>"
        )
    }

    @Test
    fun listsOwnRegionsAndEveryoneForOperators() {
        writeData(dir, home, farm)
        // Going back from Farm's editor lists only Farm, its owner's regions, with a button back
        // to all protections.
        val out = serve(dir, *aliceEditor.copyOfRange(0, 3), "join carol 2", "carol /cb", "carol click 12", "carol click 1", "carol click 35")
        val (alice, carol) = out.substringAfter("alice: menu Protection List") to out.substringAfter("carol: menu Protection List")
        assertShows(alice.substringBefore("carol"), "\"Home\" | Type: small | Center: 10, 64, -3")
        assertHides(alice.substringBefore("carol"), "\"Farm\"")
        assertShows(carol, "carol:   0 field_20391 \"Home\"", "carol:   1 field_20391 \"Farm\"", "carol: menu Protection 'Farm' Editor")
        assertShows(
            carol.substringAfter("Back to Protection List"),
            "carol: menu Protection List\ncarol:   0 field_20391 \"Farm\"", "carol:   53 field_8077 \"Back to All Protections\""
        )
    }

    @Test
    fun editorRefusedToAnyoneButOwnerOrOperator() {
        writeData(dir, home, farm)
        // After carol's level drops to 0, her click on Farm is refused and the main menu opens
        // instead.
        val out = serve(dir, "join carol 2", "carol /cb", "carol click 12", "join carol 0", "carol click 1")
        assertShows(out, "carol: You don't have permission to edit this protection.\ncarol: menu Management Interface - Claims")
        assertHides(out, "Editor")
    }

    @Test
    fun flagFlipsAndIsSaved() {
        writeData(dir, home)
        // Slot 10 opens the flag page; slot 1 is block-break, whose default false flips to true.
        val out = serve(dir, *aliceEditor, "alice click 10", "alice click 1")
        assertShows(out.substringAfterLast("Editing Flags: Home"), "alice:   1 field_8377 \"block-break\" | Status: Allowed")
        assertShows(saved(dir), "\"block-break\": true")
    }

    @Test
    fun memberShownThenRemoved() {
        // zed has never joined, so no profile is cached and his UUID's text is shown as the name.
        writeData(dir, region("Home", "alice", 10, -3, members = listOf("bob", "zed")))
        val out = serve(dir, "join bob", *aliceEditor, "alice click 11", "alice click 0")
        assertShows(out, "alice:   0 field_8575 \"bob\"", "alice:   1 field_8575 \"${uuid("zed")}\"")
        assertHides(out.substringAfterLast("Members for 'Home'\n"), "\"bob\"")
        assertHides(saved(dir), "${uuid("bob")}")
    }

    @Test
    fun teleportOnlyForOperators() {
        writeData(dir, home)
        // alice is refused; carol is teleported to the centre block's middle, one block up: 10.5,
        // 65.0, -2.5.
        val out = serve(dir, *aliceEditor, "alice click 12", "join carol 2", "carol /cb", "carol click 12", "carol click 0", "carol click 12")
        assertShows(out, "alice: [overlay] You do not have permission to teleport.", "carol: teleported to 10.5 65.0 -2.5")
        assertHides(out, "alice: teleported")
    }

    @Test
    fun locationToChatAndHide() {
        writeData(dir, home)
        // Slot 15 prints the centre in chat; slot 16 hides the module, turning the centre block to
        // air.
        val out = serve(dir, *aliceEditor, "alice click 15", *aliceEditor.copyOfRange(1, 4), "alice click 16")
        assertShows(out, "alice: PS 'Home': 10, 64, -3", "block 10 64 -3 -> air\nalice: [ ClaimBlocks ] The protection module has been hidden.")
    }

    @Test
    fun deleteAfterConfirmGivesKnownStonesBack() {
        // Shed's stone type has no item in CBItemManager, so its deletion gives nothing back; both
        // stone positions start listed for alice.
        writeData(dir, home, region("Shed", "alice", 50, 50, stoneType = "unknown"), locations = "{\"${uuid("alice")}\": [[10, 64, -3], [50, 64, 50]]}")
        // 31 asks for confirmation and 15 declines back to the editor; 31 then 11 confirms; the
        // last pair deletes Shed.
        val out = serve(dir, *aliceEditor, "alice click 31", "alice click 15", "alice click 31", "alice click 11", "alice click 0", "alice click 31", "alice click 11")
        assertShows(
            out, "alice: menu DELETE 'Home'?", "alice: menu Protection 'Home' Editor\n",
            "block 10 64 -3 -> air\nalice: received field_20391\nalice: [ ClaimBlocks ] Protection 'Home' has been deleted.\nalice: menu Protection List",
            "block 50 64 50 -> air\nalice: [ ClaimBlocks ] Protection 'Shed' has been deleted."
        )
        assertHides(saved(dir), "Home", "Shed")
        assertHides(saved(dir, "locations.json"), "10,", "50,")
    }

    @Test
    fun farmlandKeptFromStrangersAndMobsWhereBreakingIsOff() {
        writeData(dir, home, region("Open", "alice", 100, 0, flags = "{\"block-break\": true}"))
        // Home spans x 0 to 20 and z -13 to 7. Owner alice and member bob trample inside it, while
        // dave and the mob cannot. x 21 lies just outside, and 105, -5 lies in Open, where
        // breaking is allowed.
        val out = serve(
            dir, "join alice", "join bob", "join dave", "alice fall 20 1 7", "bob fall 0 1 -13",
            "dave fall 20 2 7", "mob fall 0 3 -13", "dave fall 21 1 7", "mob fall 105 1 -5"
        )
        assertShows(
            out, "block 20 1 7 -> dirt", "block 0 1 -13 -> dirt", "farmland at 20 2 7 not trampled\ndave takes fall damage",
            "farmland at 0 3 -13 not trampled\nmob takes fall damage", "block 21 1 7 -> dirt", "block 105 1 -5 -> dirt"
        )
    }

    @Test
    fun changesOutliveARestart() {
        writeData(dir, home, farm)
        // First run: alice flips block-break and bob deletes Farm from his own list; the second
        // run checks that both survive the reload.
        serve(dir, *aliceEditor, "alice click 10", "alice click 1", "join bob", "bob /cb", "bob click 12", "bob click 0", "bob click 31", "bob click 11")
        val out = serve(dir, *aliceEditor, "alice click 10", "join bob", "bob /cb", "bob click 12")
        assertShows(out, "alice:   1 field_8377 \"block-break\" | Status: Allowed")
        assertHides(out, "\"Farm\"")
    }
}
