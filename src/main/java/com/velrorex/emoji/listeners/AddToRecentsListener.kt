/*
 * Callback contract for recording an emoji as recently used, given a context.
 */
package com.velrorex.emoji.listeners

import android.content.Context
import com.velrorex.emoji.emojisets.EmojiIcon

interface AddToRecentsListener {
    fun addToRecents(ctx: Context?, emoji: EmojiIcon?)
}
