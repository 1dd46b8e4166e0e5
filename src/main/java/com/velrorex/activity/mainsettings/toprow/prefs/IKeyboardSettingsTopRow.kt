/*
 * Contract for saving and loading the keyboard top row type and swipe flag.
 */
package com.velrorex.activity.mainsettings.toprow.prefs

interface IKeyboardSettingsTopRow {

    fun saveTopRowType(type: String?)

    fun loadTopRowType(): String?

    fun saveTopRowSwipeState(state: Boolean?)

    fun loadTopRowSwipeState(): Boolean

}
