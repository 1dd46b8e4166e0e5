/*
 * Shows a small, transparent, bottom-anchored popup telling the user an item is locked, started
 * through show() with a SKU, an optional message and a keyboard flag passed as intent extras.
 * onCreate reads those extras, sets up the window and wires the activation button. That button
 * sends users who are not logged in to login, and everyone else to a shop chosen by the item's
 * type. The popup closes itself after five seconds, on a touch outside its window, on back, or
 * after the button hands off. A shared Handler timer is re-armed in onStart and cancelled in
 * finish.
 */
package com.velrorex.activity.shop.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.activity.shop.launchActivationShop
import com.velrorex.activity.shop.launchThemesShop
import com.velrorex.databinding.ActivityItemLockedBinding
import com.renririx.login.FirsteAppLogin
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.launchLogin
import timber.log.Timber

class ItemLockedActivity : AppCompatActivity() {
    /**
     * Handler() with no looper binds to the thread that creates the activity, so the delayed
     * finish runs on the main thread.
     */
    private val mHideHandler = Handler()
    /**
     * This runnable is the auto-close timer. onStart posts it and finish removes it, so it only
     * fires while the popup is still open.
     */
    private val mHideRunnable = Runnable { finish() }

    private var itemSku: String? = null
    private var message: String? = null

    private lateinit var binding: ActivityItemLockedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        if (extras != null) {
            itemSku = extras.getString(ITEM_SKU_KEY)
            message = extras.getString(ITEM_MESSAGE)

            Timber.d("item sku: %s", itemSku)
            if (itemSku == null) {
                this.finish()
            }

            // The keyboard mode is only set when extras exist; without extras the window keeps its
            // default soft input mode.
            if (extras.getBoolean(ITEM_HIDE_KEYBOARD)) {
                this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            } else {
                this.window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
            }
        }

        // Window features must be requested before setContentView, so this call has to stay above
        // the inflate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent background lets the previous screen show around the popup's content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = ActivityItemLockedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.activationButton.setOnClickListener {
            // Logged-out users go to login and the popup closes before the SKU lookup below runs.
            if (!FirsteAppLogin.isLoggedIn()) {
                launchLogin(this@ItemLockedActivity)
                this@ItemLockedActivity.finish()
                return@setOnClickListener
            }

            val unlockItem = UnlockHelper.getUnlockItemBySku(itemSku!!)!!
            // Sound and Background items open the themes shop; every other item type opens the
            // activation shop.
            when (unlockItem.itemType) {
                ItemTypes.Sound, ItemTypes.Background -> {
                    launchThemesShop(this@ItemLockedActivity, itemSku)
                }
                else -> {
                    launchActivationShop(this@ItemLockedActivity, itemSku)
                }
            }

            if (!isFinishing)
                this@ItemLockedActivity.finish()
        }

        if (message != null) {
            binding.activationTitle.text = message
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the initial press is checked, so a drag that leaves the window does not close the
        // popup.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                if (!isFinishing)
                    finish()

                return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Coordinates are relative to the window, and slop widens the bounds. For example, with slop
     * 16 and width 1080, x=1090 counts as inside and x=1100 (>1096) counts as outside.
     */
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView

        return (x < -slop) || (y < -slop) || (x > decorView.width + slop) || (y > decorView.height + slop)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val window: Window = this.window
        // The decor view's window layout params can be read here once the view is attached;
        // setting gravity to BOTTOM docks the popup at the screen's bottom edge.
        val params = window.decorView.layoutParams as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM
        windowManager.updateViewLayout(window.decorView, params)
    }

    override fun finish() {
        // Cancelling the timer keeps a pending auto-close from calling finish a second time.
        mHideHandler.removeCallbacks(mHideRunnable)
        super.finish()
    }

    override fun onStart() {
        // Removing first keeps repeated onStart calls from stacking timers; each start restarts
        // the full five seconds.
        mHideHandler.removeCallbacks(mHideRunnable)
        // Close automatically after five seconds
        mHideHandler.postDelayed(mHideRunnable, 5000)
        super.onStart()
    }

    /**
     * Back only closes the popup.
     */
    override fun onBackPressed() {
        if (!isFinishing)
            finish()
    }

    companion object {
        private const val ITEM_SKU_KEY = "ITEM_SKU_KEY"
        private const val ITEM_MESSAGE = "ITEM_MESSAGE"
        private const val ITEM_HIDE_KEYBOARD = "ITEM_HIDE_KEYBOARD"

        @JvmStatic
        fun show(ctx: Context,
                 message: String?,
                 itemSku: String?,
                 hideKeyboard: Boolean) {
            val intent = Intent(ctx, ItemLockedActivity::class.java)
            intent.putExtra(ITEM_SKU_KEY, itemSku)
            intent.putExtra(ITEM_MESSAGE, message)
            intent.putExtra(ITEM_HIDE_KEYBOARD, hideKeyboard)
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
        }
    }
}
