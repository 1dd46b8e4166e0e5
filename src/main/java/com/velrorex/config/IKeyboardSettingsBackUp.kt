package com.velrorex.config

/**
 * Manages backup of user keyboard settings
 */
internal interface IKeyboardSettingsBackUp {

    /**
     * Values are strings only, so numbers and flags must be converted to text first.
     */
    fun updateAccountSettings(settings: Map<String, String>)

}
