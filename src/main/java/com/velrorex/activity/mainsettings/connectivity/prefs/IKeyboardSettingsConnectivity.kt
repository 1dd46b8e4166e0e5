/*
 * Declares storage for how often to connect and which connection kind to use for sync. Loads
 * return the stored code, an hour count or a display string.
 */
package com.velrorex.activity.mainsettings.connectivity.prefs

/**
 * Interface to save and load connectivity preferences
 *
 */
interface IKeyboardSettingsConnectivity {
    fun saveConnectionFrequencyType(type: Int?)
    fun loadConnectionFrequencyType(): Int
    fun loadConnectionFrequencyInterval(): Int
    fun loadConnectionFrequencyTypeSummary(): String

    fun saveConnectionSyncType(type: Int?)
    fun loadConnectionSyncType(): Int
    fun loadConnectionSyncTypeSummary(): String
}
