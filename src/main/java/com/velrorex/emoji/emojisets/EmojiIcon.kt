package com.velrorex.emoji.emojisets

/**
 * One emoji of the emoji panel, kept as its text.
 */
class EmojiIcon(val emoji: String) {

    override fun equals(other: Any?): Boolean = other is EmojiIcon && other.emoji == emoji

    override fun hashCode(): Int = emoji.hashCode()

    companion object {
        /**
         * One icon per code point, e.g. 0x1F600 gives the grinning face.
         */
        fun fromCodePoints(vararg codePoints: Int): Array<EmojiIcon> =
            Array(codePoints.size) { EmojiIcon(String(Character.toChars(codePoints[it]))) }
    }
}
