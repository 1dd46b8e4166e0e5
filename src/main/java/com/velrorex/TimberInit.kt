/*
 * Plants a Timber debug tree whose log tags are prefixed with the calling method's name.
 */
package com.velrorex

import timber.log.Timber

object TimberInit {
    fun init() {
        Timber.plant(object : Timber.DebugTree() {
            // For example, "onCreate:MainActivity" when the default tag is the class name.
            override fun createStackElementTag(element: StackTraceElement): String {
                return String.format(
                    "%s:%s",
                    element.methodName,
                    super.createStackElementTag(element)
                )
            }
        })
    }
}
