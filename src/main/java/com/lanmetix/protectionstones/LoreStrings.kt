package com.lanmetix.protectionstones

/**
 * Lore texts; TextsConfig builds it with no arguments and none is read yet.
 */
class LoreStrings
