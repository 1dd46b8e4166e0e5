package com.velrorex.activity

import android.app.Application
import com.renririx.login.AccountTestEnv
import com.renririx.login.utils.logInNormally

/** The app joined to the stand-in server, logged in with a newly registered account. */
fun startLoggedIn(email: String): Application {
    val app = AccountTestEnv.start()
    logInNormally(email, "secret12", AccountTestEnv.register(email), app)
    return app
}
