/*
 * Requires implementers to accept an AttributeSet of view attributes.
 */
package com.renririx.login.utils.customviews

import android.util.AttributeSet

interface LoaderContract {
    fun initAttributes(attrs: AttributeSet)
}
