/*
 * Pairs an area name with which title line is being edited.
 */
package com.lanmetix.protectionstones

data class TitleEditSession(val areaName: String, val state: TitleEditState)
