/*
 * Callback contract invoked with the emoji icon the user selected.
 */
package com.velrorex.emoji.listeners

import com.velrorex.emoji.emojisets.EmojiIcon

interface OnEmojiClickedListener {
    fun onEmojiClicked(icon: EmojiIcon?)
}
