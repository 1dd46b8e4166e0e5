/*
 * Shows the emoji keyboard as a popup window: a ViewPager of seven emoji grids with recents first,
 * a matching row of tab views, and keyboard and backspace buttons that forward to listeners set by
 * the host. Each grid sends a picked emoji to the popup's click listener and back here through
 * addToRecents, which hands it to the recents grid. The selected page is stored in
 * EmojiIconRecentsManager on every page change and restored when the view is built. Recents are
 * saved when the popup closes through dismiss(Boolean). showAtBottom anchors to root, which comes
 * from the constructor or from setRoot.
 */
package com.velrorex.emoji

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.emoji.emojisets.Car
import com.velrorex.emoji.emojisets.Crown
import com.velrorex.emoji.emojisets.EmojiIcon
import com.velrorex.emoji.emojisets.Flower
import com.velrorex.emoji.emojisets.Smiles
import com.velrorex.emoji.emojisets.Triangle
import com.velrorex.emoji.emojisets.UnicodeEight
import com.velrorex.emoji.listeners.AddToRecentsListener
import com.velrorex.emoji.listeners.OnEmojiClickedListener
import timber.log.Timber

/**
 * Emoji icons view.
 */
class EmojiIconsView(private var root: View, private val context: Context) : PopupWindow(context),
    ViewPager.OnPageChangeListener, AddToRecentsListener {
    /**
     * This is assigned in initView before the start page is chosen, because onPageSelected writes
     * the current page into it and would fail on an unset lateinit.
     */
    private lateinit var emojiIconRecentsManager: EmojiIconRecentsManager

    /**
     * Holds the index of the tab currently marked selected, where -1 means none yet. It is
     * declared above init, so it already holds -1 when initView runs and the first onPageSelected
     * only selects.
     */
    private var emojiTabLastSelectedIndex = -1
    private lateinit var emojiTabs: Array<View>
    private lateinit var emojisPager: ViewPager
    private lateinit var emojisAdapter: PagerAdapter

    private var emojiClickedListener: OnEmojiClickedListener? = null
    private var emojiBackspaceClicked: EmojiBackspaceClicked? = null
    private var backToKeyboardListener: OnBackToKeyboardListener? = null

    /**
     * After init this is always this popup. It is assigned after initView, so it is still unset
     * while the pages are being built; the grids receive this directly.
     */
    var addToRecentsListener: AddToRecentsListener

    /**
     * The content view is built first because initView fills the lateinit fields that page
     * selection needs.
     */
    init {
        setContentView(initView())
        addToRecentsListener = this
        setAnimationStyle(R.style.EmojiAnimation)
    }

    /**
     * Set the listener to be called when an emoji is clicked.
     *
     * @param emojiListener Called when a Emoji is clicked
     */
    fun setOnEmojiClickedListener(emojiListener: OnEmojiClickedListener?) {
        // setOnEmojiClickedListener and setEmojiClickedListener write the same field. Grids read
        // it through getEmojiClickedListener at click time, so a listener set after construction
        // still applies.
        emojiClickedListener = emojiListener
    }

    fun getEmojiClickedListener(): OnEmojiClickedListener? {
        return emojiClickedListener
    }

    fun setEmojiClickedListener(emojiClickedListener: OnEmojiClickedListener?) {
        this.emojiClickedListener = emojiClickedListener
    }

    /**
     * Get the listener to be called when the user want to delete an emoji.
     *
     * @return Called when the backspace is pressed
     */
    fun getEmojiBackspaceClicked(): EmojiBackspaceClicked? {
        return emojiBackspaceClicked
    }

    /**
     * Set the listener to be called when the user want to delete an emoji.
     *
     * @param emojiBackspaceClicked Called when the backspace is pressed
     */
    fun setEmojiBackspaceClicked(emojiBackspaceClicked: EmojiBackspaceClicked?) {
        this.emojiBackspaceClicked = emojiBackspaceClicked
    }

    /**
     * Writes the same field as setEmojiBackspaceClicked.
     */
    fun setOnEmojiBackspaceClicked(backspaceListener: EmojiBackspaceClicked?) {
        emojiBackspaceClicked = backspaceListener
    }

    /**
     * Get the listener to be called when the keyboard button is pressed.
     *
     * @return Called when the keyboard button is pressed
     */
    fun getBackToKeyboardListener(): OnBackToKeyboardListener? {
        return backToKeyboardListener
    }

    /**
     * Set the listener to be called when the keyboard button is pressed.
     *
     * @param backToKeyboardListener Called when the keyboard button is pressed
     */
    fun setBackToKeyboardListener(backToKeyboardListener: OnBackToKeyboardListener?) {
        this.backToKeyboardListener = backToKeyboardListener
    }

    /**
     * Writes the same field as setBackToKeyboardListener.
     */
    fun setOnBackToKeyboardListener(listener: OnBackToKeyboardListener?) {
        backToKeyboardListener = listener
    }

    /**
     * Only later showAtBottom calls use the new anchor.
     */
    fun setRoot(root: View) {
        this.root = root
    }


    private fun initView(): View {
        Timber.d("show emoji icons view")
        val view: View = LayoutInflater.from(context).inflate(R.layout.emoji_layout, null, false)
        emojisPager = view.findViewById<ViewPager>(R.id.emojis_pager)
        emojisPager.addOnPageChangeListener(this)
        // The page order here must match the tab order below: index 0 is recents and 1 to 6 are
        // the fixed sets. onPageSelected and the saved page use this same indexing. Each fixed
        // grid gets this popup as both its recents listener and its window.
        emojisAdapter = EmojisPagerAdapter(
            listOf(
                EmojiRecentsGridView(context, null, null, this),
                EmojiGridView(context, Smiles.DATA, this, this),
                EmojiGridView(context, Flower.DATA, this, this),
                EmojiGridView(context, Crown.DATA, this, this),
                EmojiGridView(context, Car.DATA, this, this),
                EmojiGridView(context, Triangle.DATA, this, this),
                EmojiGridView(context, UnicodeEight.DATA, this, this)
            )
        )
        emojisPager.adapter = emojisAdapter
        emojiTabs = arrayOf(
            view.findViewById(R.id.emojis_tab_0_recents),
            view.findViewById(R.id.emojis_tab_1_people),
            view.findViewById(R.id.emojis_tab_2_nature),
            view.findViewById(R.id.emojis_tab_3_objects),
            view.findViewById(R.id.emojis_tab_4_cars),
            view.findViewById(R.id.emojis_tab_5_punctuation),
            view.findViewById(R.id.emojis_tab_6_un8)
        )
        // Each tab moves the pager to its own index, and the page-change listener then updates the
        // highlight.
        for (i in emojiTabs.indices) {
            val tabToSet: View = emojiTabs[i]
            tabToSet.setOnClickListener(
                View.OnClickListener { emojisPager.setCurrentItem(i) }
            )
        }
        view.findViewById<View>(R.id.emojis_keyboard).setOnClickListener {
            if (backToKeyboardListener != null) {
                backToKeyboardListener!!.onBackToKeyboard()
            }
        }
        // Backspace touches go through RepeatListener; with no backspace listener set, the handler
        // does nothing.
        view.findViewById<View>(R.id.emojis_backspace).setOnTouchListener(
            RepeatListener(
                Consts.LONGPRESS_TIMEOUT,
                50,
                {
                    if (null != emojiBackspaceClicked) {
                        emojiBackspaceClicked!!.onEmojiBackspace()
                    }
                }
            )
        )
        emojiIconRecentsManager = EmojiIconRecentsManager.getInstance(context)
        // Example: a saved page of 0 with an empty recents list opens page 1 instead, so the
        // picker doesn't start on an empty grid. A saved 0 with stored recents stays on 0.
        var recentPage: Int = emojiIconRecentsManager.recentPage
        if (recentPage == 0) {
            if (emojiIconRecentsManager.size() == 0) {
                recentPage = 1
            }
        }
        // For page 0, onPageSelected is called directly so the recents tab is highlighted and the
        // index is recorded. Other pages go through setCurrentItem without animation and rely on
        // the listener registered above.
        if (recentPage == 0) {
            onPageSelected(recentPage)

        } else {
            emojisPager.setCurrentItem(recentPage, false)
        }

        return view
    }


    /**
     * Show the emoji icons view on screen.
     */
    fun showAtBottom() {
        showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Dismiss the emoji icons view.
     *
     * @param withAnimation If set to true, close popupwindow w/ animation.
     */
    fun dismiss(withAnimation: Boolean) {
        // Without animation, the style is cleared and update() applied so the window closes at
        // once, and then the style is restored for the next show. Recents are saved in both cases;
        // the inherited no-argument dismiss() does not save them.
        if (withAnimation) {
            super.dismiss()
        } else {
            setAnimationStyle(-1)
            update()
            super.dismiss()
            setAnimationStyle(R.style.EmojiAnimation)
        }
        EmojiIconRecentsManager.getInstance(context).saveRecents()
    }

    /**
     * Sets the size for the emoji icons view.
     *
     * @param width  Size for width of the popup
     * @param height Size for height of the popup
     */
    fun setSize(width: Int, height: Int) {
        setWidth(width)
        setHeight(height)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // Reselecting the current page does nothing. Example: moving from tab 2 to tab 4 deselects
        // tab 2, selects tab 4 and stores 4 as the page to reopen. Positions outside 0 to 6 are
        // ignored, and the range check skips deselection while the index is still -1.
        if (emojiTabLastSelectedIndex != position) {
            when (position) {
                0, 1, 2, 3, 4, 5, 6 -> {
                    if (emojiTabLastSelectedIndex >= 0 && emojiTabLastSelectedIndex < emojiTabs.size) {
                        emojiTabs[emojiTabLastSelectedIndex].setSelected(false)
                    }
                    emojiTabs[position].setSelected(true)
                    emojiTabLastSelectedIndex = position
                    emojiIconRecentsManager.recentPage = position
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun addToRecents(ctx: Context?, emoji: EmojiIcon?) {
        // The adapter built in initView holds one EmojiRecentsGridView, so this lookup finds it
        // and the emoji is added there.
        val pagerAdapter: EmojisPagerAdapter = emojisPager.getAdapter() as EmojisPagerAdapter
        pagerAdapter.recentsGridView!!.addToRecents(ctx, emoji)
    }

    /**
     * Emoji backspace listener.
     */
    interface EmojiBackspaceClicked {
        fun onEmojiBackspace()
    }

    private class EmojisPagerAdapter(private val views: List<EmojiGridView>) : PagerAdapter() {
        /**
         * The list is searched on each access; the first EmojiRecentsGridView found is returned,
         * or null if there is none.
         */
        val recentsGridView: EmojiRecentsGridView?
            get() {
                for (view in views) {
                    if (view is EmojiRecentsGridView) {
                        return view
                    }
                }
                return null
            }

        override fun getCount(): Int {
            return views.size
        }

        /**
         * The page's view serves as its own key, so isViewFromObject can compare by identity, and
         * destroyItem removes that same view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v: View = views.get(position).rootView
            container.addView(v, 0)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun isViewFromObject(view: View, key: Any): Boolean {
            return key === view
        }
    }

    /**
     * Back to keyboard listener.
     */
    interface OnBackToKeyboardListener {
        fun onBackToKeyboard()
    }
}
