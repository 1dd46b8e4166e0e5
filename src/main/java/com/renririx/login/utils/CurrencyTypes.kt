package com.renririx.login.utils

/**
 * What an unlock is paid with; sent lowercased as "spend".
 */
enum class CurrencyTypes {
    CREDITS,
    GEMS
}
