package com.renririx.login.utils

/**
 * Prefix account name to the original key
 *
 * @param key             key to be prefixed
 * @param user            account name that will be used as the prefix
 * @return                a new key with prefix
 */
fun getAccountNameKey(key: String?, user: String?): String? {
    return if (key == null || user == null) {
        key
    } else user + "_" + key

}
