package com.velrorex.activity.info

/**
 * One onboarding page: drawable resource id, title text and description text.
 */
data class InfoOnboardItem (

    val onboardImage: Int,
    val onboardTitle: String,
    val onboardDescription: String
)
