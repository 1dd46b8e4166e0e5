/*
 * Validation outcomes with numeric codes: Success is 1000, failures 1001 to 1005.
 */
package com.renririx.login.utils

enum class ValidationCodes(val code: Int) {
    EmptyValue(1001), NotEmail(1002), NotEqual(1003), NotPhone(1004), TooShort(1005),
    Success(1000)
}
