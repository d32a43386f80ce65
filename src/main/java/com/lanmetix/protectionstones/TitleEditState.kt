/*
 * Two states naming whether the title or subtitle is edited.
 */
package com.lanmetix.protectionstones

enum class TitleEditState { TITLE, SUBTITLE }
