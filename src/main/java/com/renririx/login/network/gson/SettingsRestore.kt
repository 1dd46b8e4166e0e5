package com.renririx.login.network.gson

/**
 * One saved keyboard setting of the account, as key and value.
 */
class SettingsRestore {
    var key: String = ""

    var value: String = ""
}
