/*
 * Contract for per-account settings implemented by UserPrefs; setters accept nullable values, and
 * getDateLastSync returns null when no sync date is stored.
 */
package com.renririx.login.utils.userprefs

import java.util.Date

interface IUserPrefs {
    fun getBackupInfoKey(): Int
    fun setBackupInfoKey(key: Int?)
    fun getDefaultThemeName(): String?
    fun setDefaultThemeName(name: String?)
    fun getConnectionType(): String?
    fun setConnectionType(type: String?)
    fun getMarketRateRequested(): Boolean
    fun setMarketRateRequested(state: Boolean?)
    fun setDateLastSync(date: Date?)
    fun getDateLastSync(): Date?
}
