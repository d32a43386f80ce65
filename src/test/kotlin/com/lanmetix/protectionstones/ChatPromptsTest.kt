/*
 * Drives the chat prompts end to end through serve(): each test writes regions, plays typed lines,
 * then checks printed output and the saved regions.json.
 */
package com.lanmetix.protectionstones

import java.nio.file.Path
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ChatPromptsTest {
    @TempDir
    lateinit var dir: Path

    private val prefix = "[ ClaimBlocks ] "

    @Test
    fun setTitleTakesTitleThenSubtitle() {
        writeData(dir, region("Home", "alice", 10, -3))
        // Editor slot 13 starts the title prompt; bob's line after both answers shows chat flows
        // again once the prompt has ended.
        val out = serve(dir, "join bob", *aliceEditor, "alice click 13", "alice say &6Welcome", "alice say Stay a while", "bob say hi")
        assertShows(
            out, "alice: ${prefix}Main title saved.\nalice: ${prefix}Now enter the subtitle.\nalice: ${prefix}Type 'clear'",
            "alice: ${prefix}Subtitle saved.", "alice: <bob> hi"
        )
        // None of alice's answers appears as her chat line.
        assertHides(out, "<alice>")
        assertShows(saved(dir), "\"title\": \"&6Welcome\"", "\"subtitle\": \"Stay a while\"")
    }

    @Test
    fun renameStoresUnderTheNewNameAcrossARestart() {
        writeData(dir, region("Home", "alice", 10, -3))
        assertShows(serve(dir, *aliceEditor, "alice click 14", "alice say Castle"), "alice: ${prefix}Protection 'Home' renamed to 'Castle'.")
        // A second run in the same dir: the first three lines reopen her list, read back from
        // regions.json.
        val out = serve(dir, *aliceEditor.copyOfRange(0, 3))
        assertShows(out, "alice:   0 field_20391 \"Castle\"")
        assertHides(out, "Home")
    }

    @Test
    fun addMemberAddsAnOnlinePlayer() {
        writeData(dir, region("Home", "alice", 10, -3))
        // Slot 11 opens the members menu and 49 starts the add prompt; bob joins first because
        // only online players can be added.
        val out = serve(dir, "join bob", *aliceEditor, "alice click 11", "alice click 49", "alice say bob")
        assertShows(out, "alice: ${prefix}'bob' has been added to the protection.")
        assertShows(saved(dir), "${uuid("bob")}")
    }

    @Test
    fun cancelsAndRefusalsChangeNothing() {
        writeData(dir, region("Home", "alice", 10, -3, members = listOf("bob")), region("Barn", "alice", 40, 40))
        // /cb, the list and the first region again, for an alice who has already joined.
        val reopen = aliceEditor.copyOfRange(1, 4)
        val members = arrayOf("alice click 11", "alice click 49")
        // In the last sequence alice starts a rename, then carol at level 2 deletes Home, so
        // alice's 'Gone' meets a missing region.
        val out = serve(
            dir, "join bob", *aliceEditor, "alice click 13", "alice say cancel",
            *reopen, "alice click 14", "alice say Barn",
            *reopen, "alice click 14", "alice say cancel",
            *reopen, *members, "alice say alice",
            *reopen, *members, "alice say bob",
            *reopen, *members, "alice say zed",
            *reopen, *members, "alice say cancel",
            *reopen, "alice click 14", "join carol 2", "carol /cb", "carol click 12", "carol click 0",
            "carol click 31", "carol click 11", "alice say Gone"
        )
        assertShows(
            out, "alice: ${prefix}Title edit cancelled.", "alice: ${prefix}A protection with that name already exists.",
            "alice: ${prefix}Rename cancelled.", "alice: ${prefix}You cannot add yourself as a member.",
            "alice: ${prefix}'bob' is already a member of this protection.", "alice: ${prefix}Player 'zed' not found (must be online).",
            "alice: ${prefix}Add member cancelled.", "carol: [ ClaimBlocks ] Protection 'Home' has been deleted."
        )
        assertHides(out, "<alice>", "renamed", "Main title saved")
        // Home is gone through carol's delete, and 'Gone' was never stored because its region was
        // missing.
        assertHides(saved(dir), "Gone", "Home")
    }
}
