/*
 * A text view that renders emoji through one EmojiTextViewHelper, created on first use. At
 * construction it installs the helper's transformation method. Later calls to set input filters or
 * change all-caps also pass through the helper, so emoji handling still applies after those
 * settings change.
 */
package com.velrorex.emoji

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.viewsintegration.EmojiTextViewHelper

/**
 * Emoji TextView
 *
 */
@Suppress("NON_EXPORTABLE_TYPE")
class CustomEmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {
    private var mEmojiTextViewHelper: EmojiTextViewHelper? = null

    /**
     * Returns a helper class for TextView that applies emoji compatibility to the text view.
     */
    private val emojiTextViewHelper: EmojiTextViewHelper
        get() {
            // The helper is created on first access and reused after that, so the init block and
            // both overrides below share one helper bound to this view.
            if (mEmojiTextViewHelper == null) {
                mEmojiTextViewHelper = EmojiTextViewHelper(this)
            }
            return mEmojiTextViewHelper!!
        }

    init {
        emojiTextViewHelper.updateTransformationMethod()
    }

    override fun setFilters(filters: Array<InputFilter>) {
        super.setFilters(emojiTextViewHelper.getFilters(filters))
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        emojiTextViewHelper.setAllCaps(allCaps)
    }
}
