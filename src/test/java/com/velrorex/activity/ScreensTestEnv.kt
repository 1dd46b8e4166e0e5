package com.velrorex.activity

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import com.velrorex.activity.mainsettings.language.workers.createInputDataForUri
import com.velrorex.activity.mainsettings.language.workers.getLanguagesForDownload
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import org.junit.Assert.assertTrue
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
 * A finger's tap on the middle of [target], sent as touch events through [from] (the window by
 * default): it reaches whatever a user would hit there, so a target of no size or outside the
 * area that listens fails.
 */
fun tap(target: View, from: View = target.rootView) {
    assertTrue("$target has no size", target.width > 0 && target.height > 0)
    var x = target.width / 2f
    var y = target.height / 2f
    var v = target
    while (v !== from) {
        val parent = v.parent as View
        x += v.left - parent.scrollX
        y += v.top - parent.scrollY
        v = parent
    }
    val t = SystemClock.uptimeMillis()
    from.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    from.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Installs [lang] from the stand-in server the way the language screen's download does. */
fun installLanguage(lang: KbdLang.Lang) {
    val app = RuntimeEnvironment.getApplication()
    val position = getLanguagesForDownload().asNotInstalledLangs(FileLangsHelper(app)).indexOfFirst { it.language.lang == lang }
    TestWorkerBuilder<DownloadLanguageWorker>(app, Executors.newSingleThreadExecutor(), createInputDataForUri(position, false, false))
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
