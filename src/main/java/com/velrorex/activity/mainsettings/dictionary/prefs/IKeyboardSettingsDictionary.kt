/*
 * Declares saving and loading of a boolean T9 flag for keyboard settings.
 */
package com.velrorex.activity.mainsettings.dictionary.prefs

interface IKeyboardSettingsDictionary {
    fun saveT9State(state: Boolean?)
    fun loadT9State(): Boolean
}
