/*
 * Shows the recent emojis in a grid and adds to them when an emoji is picked. The grid's adapter
 * wraps the manager's own emojis list, so push changes what the grid shows and
 * notifyDataSetChanged redraws it. The list reaches preferences only through saveRecents.
 */
package com.velrorex.emoji

import android.content.Context
import android.widget.GridView
import com.velrorex.R
import com.velrorex.emoji.emojisets.EmojiIcon
import com.velrorex.emoji.listeners.AddToRecentsListener
import com.velrorex.emoji.listeners.OnEmojiClickedListener

/**
 * The recents page: its grid shows the recents list and grows as emojis are picked elsewhere.
 */
class EmojiRecentsGridView(
    context: Context?,
    data: Array<EmojiIcon>?,
    recentsListener: AddToRecentsListener?,
    emojiWindow: EmojiIconsView,
) : EmojiGridView(context, data, recentsListener, emojiWindow), AddToRecentsListener {

    private val recentsManager = EmojiIconRecentsManager.getInstance(rootView.context)
    private val recentsAdapter = EmojiAdapter(rootView.context, recentsManager.emojis)

    init {
        recentsAdapter.setEmojiClickListener(object : OnEmojiClickedListener {
            override fun onEmojiClicked(icon: EmojiIcon?) {
                // Taps go straight to the emoji window's listener; null icons are dropped.
                if (icon != null) emojiWindow.getEmojiClickedListener()?.onEmojiClicked(icon)
            }
        })
        rootView.findViewById<GridView>(R.id.emojiGrid).adapter = recentsAdapter
    }

    override fun addToRecents(ctx: Context?, emoji: EmojiIcon?) {
        if (emoji == null) return
        recentsManager.push(emoji)
        recentsAdapter.notifyDataSetChanged()
    }
}
