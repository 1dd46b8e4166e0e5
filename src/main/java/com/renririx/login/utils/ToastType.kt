/*
 * Enum of three toast kinds: Error, Information and Message.
 */
package com.renririx.login.utils

enum class ToastType { Error, Information, Message }
