/*
 * serve() runs the server host in a child JVM in dir, feeding it the typed lines and returning all
 * it printed. region() and writeData() build the JSON files the mod loads, and saved() reads back
 * what it wrote.
 */
package com.lanmetix.protectionstones

import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue

/**
 * Runs the stand-in server, with the mod, in dir on these typed lines and returns what it printed.
 */
fun serve(dir: Path, vararg lines: String): String {
    val java = Path.of(System.getProperty("java.home"), "bin", "java").toString()
    // Uses the test's own JVM and classpath; the working folder is dir, so FabricLoader's config
    // folder becomes dir/config.
    val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.StandInServer")
        .directory(dir.toFile()).redirectErrorStream(true).start()
    // All lines are written and stdin is closed before reading; readText waits until the output
    // ends.
    process.outputStream.bufferedWriter().use { it.write(lines.joinToString("\n")) }
    return process.inputStream.bufferedReader().readText()
}

/**
 * A name-based UUID of 'OfflinePlayer:' plus the name, the form that offline-mode servers use.
 */
fun uuid(name: String): UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())

/**
 * Each region gets y 64 and radius 10; flags is raw JSON pasted in as given.
 */
fun region(name: String, owner: String, x: Int, z: Int, stoneType: String = "small", members: List<String> = emptyList(), flags: String = "{}") =
    """{"name": "$name", "owner": "${uuid(owner)}", "members": [${members.joinToString { "\"${uuid(it)}\"" }}],
    "world": "minecraft:overworld", "centerBlock": [$x, 64, $z], "radius": 10, "stoneType": "$stoneType",
    "flags": $flags, "title": "", "subtitle": ""}"""

fun writeData(dir: Path, vararg regions: String, locations: String = "{}") {
    Files.createDirectories(dir.resolve("config/protectionstones"))
    Files.writeString(dir.resolve("config/protectionstones/regions.json"), regions.joinToString(",", "[", "]"))
    Files.writeString(dir.resolve("config/protectionstones/locations.json"), locations)
}

fun saved(dir: Path, file: String = "regions.json"): String = Files.readString(dir.resolve("config/protectionstones/$file"))

fun assertShows(output: String, vararg parts: String) = parts.forEach { assertTrue(it in output, "missing <$it> in:\n$output") }

fun assertHides(output: String, vararg parts: String) = parts.forEach { assertFalse(it in output, "unexpected <$it> in:\n$output") }

/** Lines that open alice's editor of her first listed region. */
val aliceEditor = arrayOf("join alice", "alice /cb", "alice click 12", "alice click 0")
