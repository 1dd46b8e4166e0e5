/*
 * Parses a provider name, ignoring case, into LoginProvider, with NONE for any unknown name.
 */
package com.renririx.login.utils

import java.util.Locale

enum class LoginProvider {
    GOOGLE, NONE;

    companion object {
        fun parse(provider: String): LoginProvider {
            try {
                // Locale.ROOT keeps the uppercasing independent of the device locale; "google"
                // gives GOOGLE, while "twitter" makes valueOf throw and falls through to NONE.
                return LoginProvider.valueOf(provider.uppercase(Locale.ROOT))
            } catch (ignore: Exception) {
            }
            return NONE
        }
    }
}
