/*
 * Miscellaneous helpers: a random int, the installed version code, device account names that look
 * like email addresses, and starting the login or account screens. The login launch clears the
 * existing task, so the login screen becomes that task's only activity.
 */
package com.renririx.login.utils

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.renririx.login.account.ui.LoginActivity
import com.renririx.login.account.ui.ViewAccountActivity
import timber.log.Timber
import java.util.Random
import java.util.regex.Pattern

fun generateRandomInt(): Int {
    val rng = Random()
    // The result is in 0 until Int.MAX_VALUE, so it is never negative and never equals MAX_VALUE.
    return rng.nextInt(Integer.MAX_VALUE)
}

fun getAppVersionCode(ctx: Context): Int {
    var myVersion = 0
    try {
        val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        myVersion = packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e("Error in HardwareUtil getVersion")
        e.printStackTrace()
        // When the package lookup fails, 1 is returned instead of the initial 0.
        myVersion = 1
    }
    return myVersion
}

fun getAccountsEmails(ctx: Context): List<String> {
    val manager = AccountManager.get(ctx)
    val accounts = manager.getAccountsByType("com.google")
    val emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
    val possibleEmails = mutableListOf<String>()
    for (account in accounts) {
        if (emailPattern.matcher(account.name).matches()) {
            possibleEmails.add(account.name)
        }
    }
    return possibleEmails
}

/**
 * Launch Login activity
 */
fun launchLogin(ctx: Context) {
    val restartApp = Intent(ctx, LoginActivity::class.java)
    restartApp.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    ctx.startActivity(restartApp)
}

/**
 * Launch logged in account
 */
fun launchAccount(ctx: Context) {
    ctx.startActivity(Intent(ctx, ViewAccountActivity::class.java))
}
