package com.velrorex.activity

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.utils.logInNormally
import org.robolectric.Shadows.shadowOf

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
