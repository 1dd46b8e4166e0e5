/*
 * Builds one page of the emoji picker. It inflates a grid layout and fills it through an
 * EmojiAdapter, using the given icons or Smiles.DATA when none are given. Each click is then
 * passed first to the click listener held by the EmojiIconsView, and then to the recents listener,
 * if one was supplied.
 */
package com.velrorex.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import com.velrorex.R
import com.velrorex.emoji.emojisets.EmojiIcon
import com.velrorex.emoji.emojisets.Smiles
import com.velrorex.emoji.listeners.AddToRecentsListener
import com.velrorex.emoji.listeners.OnEmojiClickedListener

open class EmojiGridView(
    context: Context?,
    data: Array<EmojiIcon>?,
    recentsListener: AddToRecentsListener?,
    emojiWindow: EmojiIconsView,
) {
    @JvmField
    var rootView: View = LayoutInflater.from(context).inflate(R.layout.emoji_gridview, null)

    var data: Array<EmojiIcon>
    var addToRecentsListener: AddToRecentsListener? = null
    var emojiIconsView: EmojiIconsView

    init {
        emojiIconsView = emojiWindow
        addToRecentsListener = recentsListener

        val gridView = rootView.findViewById<GridView>(R.id.emojiGrid)
        // copyOf gives the grid its own array, so later changes to the caller's array don't show
        // up in this page.
        this.data = data?.copyOf() ?: Smiles.DATA
        val adapter = EmojiAdapter(rootView.context, this.data)
        adapter.setEmojiClickListener(object : OnEmojiClickedListener {
            override fun onEmojiClicked(icon: EmojiIcon?) {
                // Null icons are dropped before either listener runs; the window's listener is
                // read at click time, so one set after construction still takes effect.
                if (icon != null) {
                    emojiWindow.getEmojiClickedListener()?.let {
                        it.onEmojiClicked(icon)
                    }
                    recentsListener?.addToRecents(rootView.context, icon)
                }
            }
        })
        gridView.adapter = adapter
    }
}
