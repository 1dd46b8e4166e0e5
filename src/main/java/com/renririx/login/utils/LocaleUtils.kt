/*
 * Converts between ISO country codes and country names shown in the JVM's default locale, and
 * lists all such names sorted. getCodeByCountry reverses getAllCountries only while the default
 * locale stays the same between the two calls.
 */
package com.renririx.login.utils

import java.util.Locale

object LocaleUtils {

    fun getCountryPos(countries: List<String>, countryCode: String): Int {
        for (i in countries.indices) if (countries[i] == countryCode) return i
        // Falls back to position 0 when the code is absent, not -1.
        return 0
    }

    fun getCodeByCountry(country: String): String {
        val countries = Locale.getISOCountries()
        for (countryCode in countries) {
            val locale = Locale("", countryCode)
            val countryName = locale.displayCountry
            if (countryName == country) return countryCode
        }
        return ""
    }

    fun getAllCountries(): List<String> {
        val countryCodes = Locale.getISOCountries()
        val allCountries = ArrayList<String>()
        for (code in countryCodes) {
            val countryLocale = Locale("", code)
            allCountries.add(countryLocale.displayCountry)
        }
        allCountries.sort()
        return allCountries
    }

    fun getCurrentCountry(): String {
        return Locale.getDefault().displayCountry
    }
}
