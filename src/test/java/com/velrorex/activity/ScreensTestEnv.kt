package com.velrorex.activity

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.TestWorkerBuilder
import android.content.Intent
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.utils.isActivatedFeature
import com.velrorex.activity.shop.ui.ShopActivationActivity
import com.renririx.login.utils.logInNormally
import com.velrorex.activity.mainsettings.language.workers.DownloadLanguageWorker
import com.velrorex.activity.mainsettings.language.workers.asNotInstalledLangs
import com.velrorex.activity.mainsettings.language.workers.createInputDataForLanguageDownload
import com.velrorex.activity.mainsettings.language.workers.getLanguagesForDownload
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

/** The app joined to the stand-in server, logged in with a newly registered account. */
fun startLoggedIn(email: String): Application {
    val app = AccountTestEnv.start()
    logInNormally(email, "secret12", AccountTestEnv.register(email), app)
    return app
}

/** The laid-out row of [list] at [position]. */
fun rowAt(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    list.measure(0, 0)
    list.layout(0, 0, 1000, 5000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Taps [target] the way a user does: a touch at its centre, sent from its window's root as laid out, reaches the
 * clickable view that holds it (a button's text reaches the button area around it). Fails when the
 * target is hidden or has no size.
 */
fun tap(target: View) {
    shadowOf(Looper.getMainLooper()).idle()
    // the window laid out again as the user sees it (rowAt() stretches a list to read its rows)
    val root = target.rootView
    fun force(v: View) {
        v.forceLayout()
        if (v is ViewGroup) for (i in 0 until v.childCount) force(v.getChildAt(i))
    }
    force(root)
    root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
    root.layout(root.left, root.top, root.right, root.bottom)
    check(target.isShown && target.width > 0 && target.height > 0) { "cannot be tapped: $target ${target.width}x${target.height}" }
    // scrolled into sight first, as a user would
    target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)
    val at = IntArray(2).also { target.getLocationInWindow(it) }
    val x = at[0] + target.width / 2f
    val y = at[1] + target.height / 2f
    check(x < root.width && y < root.height) { "out of sight: $target" }
    val t = SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 10))
        MotionEvent.obtain(t, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Installs [lang] from the stand-in server the way the language screen's download does. */
fun installLanguage(lang: KbdLang.Lang) {
    val app = RuntimeEnvironment.getApplication()
    val position = getLanguagesForDownload().asNotInstalledLangs(FileLangsHelper(app)).indexOfFirst { it.language.lang == lang }
    TestWorkerBuilder<DownloadLanguageWorker>(app, Executors.newSingleThreadExecutor(), createInputDataForLanguageDownload(position, false, false))
        .build().doWork()
}

/** Unlocks the shop item with a credit pack recorded at the stand-in server, as a paid purchase does. */
fun unlock(item: String, feature: String) {
    AccountTestEnv.buyCredits("firste_credits_005")
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(ShopActivationActivity::class.java,
        Intent(app, ShopActivationActivity::class.java).putExtra("ITEM_TO_BUY_KEY", item)).setup()
    settle { ShadowDialog.getLatestDialog()?.findViewById<View>(com.renririx.login.R.id.btnBuyLayout) != null }
    ShadowDialog.getLatestDialog().findViewById<View>(com.renririx.login.R.id.btnBuyLayout).performClick()
    settle { isActivatedFeature(feature) }
}
