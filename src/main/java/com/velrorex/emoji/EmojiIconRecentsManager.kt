package com.velrorex.emoji

import android.content.Context
import com.velrorex.emoji.emojisets.EmojiIcon

/**
 * The recently used emojis, newest first, and the emoji page shown last; both kept in
 * preferences. The list is written by saveRecents.
 */
class EmojiIconRecentsManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    val emojis: MutableList<EmojiIcon> = ArrayList()

    var recentPage: Int
        get() = prefs.getInt(PREF_PAGE, 0)
        set(value) = prefs.edit().putInt(PREF_PAGE, value).apply()

    init {
        prefs.getString(PREF_RECENTS, "")!!.split(SEPARATOR).filter { it.isNotEmpty() }
            .forEach { emojis.add(EmojiIcon(it)) }
    }

    fun size(): Int = emojis.size

    /**
     * Moves the emoji to the front; the oldest one drops out past MAX_RECENTS.
     */
    fun push(emoji: EmojiIcon) {
        emojis.remove(emoji)
        emojis.add(0, emoji)
        while (emojis.size > MAX_RECENTS) emojis.removeAt(emojis.size - 1)
    }

    fun saveRecents() {
        prefs.edit().putString(PREF_RECENTS, emojis.joinToString(SEPARATOR) { it.emoji }).apply()
    }

    companion object {
        private const val PREFERENCE_NAME = "emojicon"
        private const val PREF_RECENTS = "recent_emojis"
        private const val PREF_PAGE = "recent_page"
        private const val SEPARATOR = "~"
        private const val MAX_RECENTS = 40

        private var instance: EmojiIconRecentsManager? = null

        @JvmStatic
        fun getInstance(context: Context): EmojiIconRecentsManager =
            instance ?: EmojiIconRecentsManager(context.applicationContext).also { instance = it }
    }
}
