package com.velrorex.utils

import android.content.Context
import android.util.AttributeSet
import com.renririx.login.utils.customviews.CircularImageView

/**
 * Round image of the main screen (a supporter's flag): the account part's circular image.
 */
class CircleImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CircularImageView(context, attrs)
