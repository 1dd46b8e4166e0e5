package com.renririx.login

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.renririx.login.database.models.UserModel
import com.renririx.login.network.authorisation.AuthRepository
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.utils.logInNormally
import com.renririx.login.utils.userprefs.UserPrefs
import com.velrorex.activity.tap
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.concurrent.ConcurrentLinkedQueue

/** The app joined to the stand-in server, with background work run only when settle() drains it. */
object AccountTestEnv : FirsteAppLogin.FirsteAppLoginListener {
    private var background = ConcurrentLinkedQueue<Runnable>()
    var mainStarted = 0
    lateinit var app: Application

    override fun startMainActivity() {
        mainStarted++
    }

    fun start(): Application {
        StubServer.startForTests()
        // a queue of its own, so work left over from an earlier test never runs in this one
        val queue = ConcurrentLinkedQueue<Runnable>().also { background = it }
        app = ApplicationProvider.getApplicationContext()
        // androidx keeps the first test's Application in its view-model factory for the whole JVM
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor { queue.add(it) }.setTaskExecutor { queue.add(it) }.build()
        )
        mainStarted = 0
        FirsteAppLogin.initFirsteAppLogin(app, "test-app-key", 100, "market://details?id=com.velrorex", this)
        return app
    }

    /** Runs the main looper and the queued background work until [done] holds. */
    fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) (background.poll() ?: break).run()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /** The app's first sync, run to its end. */
    fun sync() {
        WorkManager.getInstance(app).startSyncing()
        settle { UserPrefs(app).getDateLastSync() != null }
    }

    /** A new account on the server, made through the app's own repository. */
    fun register(email: String, password: String = "secret12", name: String = "Ann", site: String? = null, referrer: String? = null) = runBlocking {
        val user = UserModel().apply {
            this.email = email
            loginName = email.substringBefore('@')
            firstName = name
            lastName = "Lee"
            this.password = password
            webSiteUrl = site
        }
        AuthRepository(app).registerNewAccount(user, referrer).toList().last().data!!
    }

    /** Logged in the way registration leaves the app: tokens stored and the local user written. */
    fun logIn(email: String, name: String = "Ann", site: String? = null) {
        val auth = register(email, name = name, site = site)
        TokenManager(app).accessToken = auth.accessToken
        TokenManager(app).refreshToken = auth.refreshToken
        logInNormally(email, "secret12", auth, app)
    }

    /** A store purchase of a credit pack, reported to the server as the app reports it. */
    fun buyCredits(sku: String) = runBlocking {
        val json = "{\"productId\":\"$sku\",\"purchaseToken\":\"${System.nanoTime()}\"}"
        ShopRepository(app).buyCredits(sku, 0, json, "sig", 1.0, "EUR").toList().last().data!!
    }

    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    fun clickInDialog(id: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(id)!!.performClick()
    }

    /** [tap] on the view [id] of the dialog on top. */
    fun tapInDialog(id: Int) = tap(ShadowDialog.getLatestDialog().findViewById<View>(id)!!)
}
