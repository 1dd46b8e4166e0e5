/*
 * Enum whose only constant, DICTIONARIES, names one item kind.
 */
package com.renririx.login.utils

enum class SyncItem  {
    DICTIONARIES
}
