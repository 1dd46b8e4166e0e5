/*
 * Gathers app, OS, hardware and locale details into public string fields once, when the object is
 * built. loadDeviceData first resets every field to empty and then fills them in order inside one
 * try block. An exception at any step is logged and stops the remaining steps, so later fields
 * stay empty while earlier ones keep their values.
 */
package com.renririx.login.network

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DeviceModel(
        private val context: Context
) {
    var appVersion: String = ""
    var systemVersion: String = ""
    var deviceModel: String = ""
    var deviceManufacturer: String = ""
    var deviceAndroidIdHash: String = ""
    var deviceSerialNumber: String = ""
    var localCountry: String = ""
    var localLanguage: String = ""
    var deviceTimeZone: String = ""


    /**
     * Runs during construction, so the fields are ready when the constructor returns. The Context
     * must already provide packageManager, contentResolver and resources.
     */
    init {
        loadDeviceData()
    }

    private fun loadDeviceData() {
        appVersion = ""
        systemVersion = ""
        deviceModel = ""
        deviceManufacturer = ""
        deviceAndroidIdHash = ""
        deviceSerialNumber = ""
        localCountry = ""
        localLanguage = ""
        deviceTimeZone = ""

        // A single try covers all the steps. For example, if reading ANDROID_ID throws, the
        // serial, country, language and time zone fields stay empty.
        try {
            appVersion = getVersion()
            systemVersion = getSystemVer()
            deviceModel = Build.MODEL
            deviceManufacturer = Build.MANUFACTURER
            deviceAndroidIdHash = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            deviceSerialNumber = getDeviceSerialNr()
            localCountry = getCountry()
            localLanguage = getLanguage()
            deviceTimeZone = obtainDeviceTimeZone()
        } catch (e: Exception) {
            Timber.e("Can't get device data!")
            e.printStackTrace()
        }
    }

    /**
     * The string template turns a null versionName into the text "null". A missing package gives
     * "-" instead.
     */
    private fun getVersion(): String {
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return "${pInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Name not found whele getting version number")
        }
        return "-"
    }

    private fun getSystemVer(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    private fun capitalize(s: String?): String {
        if (s == null || s.length == 0) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    /**
     * SimpleDateFormat formats in the default time zone, not the calendar's, so "Z" yields the
     * device's own offset, such as +0200 for two hours ahead of UTC or -0500 for five behind.
     */
    private fun obtainDeviceTimeZone(): String {
        val timeZone = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        return SimpleDateFormat("Z").format(timeZone.time)

    }

    /**
     * The language comes from Locale.getDefault(), while getCountry reads the resources
     * configuration locale, so the two can come from different locales if the app overrides its
     * configuration.
     */
    private fun getLanguage(): String {
        return Locale.getDefault().language
    }

    private fun getCountry(): String {
        return context.resources.configuration.locale.country
    }

    private fun getDeviceSerialNr(): String {
        return ""
    }

}
