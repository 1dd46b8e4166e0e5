/*
 * Reports whether the device currently has a connected active network.
 */
package com.renririx.login.network.utils

import android.content.Context
import android.net.ConnectivityManager

class ConnectionChecker(private val context: Context) {

    fun isNetworkConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        // Gives false when the connectivity service or the active network info is null.
        return info != null && info.isConnected
    }
}
