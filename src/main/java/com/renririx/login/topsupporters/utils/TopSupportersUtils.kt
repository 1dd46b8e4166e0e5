/*
 * Decides a supporter's league from a tip or credit total and maps it to a drawable, colour and
 * title string, formats a supporter's balance and display name, filters supporter lists by period
 * or credit range, and loads flag images from assets. The league constants fix the boundaries used
 * throughout: silver is 6 to 20 inclusive, golden is above 20, and bronze is anything lower.
 */
package com.renririx.login.topsupporters.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes

import com.renririx.login.R
import com.renririx.login.database.models.TopSupportersModel

import java.io.IOException

import timber.log.Timber

internal const val EMPTY_LIST = 0

/**
 * Page positions matched by getSupportersForPeriod and obtainTopSupporters; PAGE_ALL is reached
 * only through their else branches.
 */
internal const val PAGE_DAILY = 0
internal const val PAGE_WEEKLY = 1
internal const val PAGE_MONTHLY = 2
internal const val PAGE_ALL = 3

internal const val SUPPORTERS_LIMIT = 50
internal const val BRONZE_LEAGUE_MIN = 0
internal const val BRONZE_LEAGUE_MAX = 5
internal const val SILVER_LEAGUE_MIN = 6
internal const val SILVER_LEAGUE_MAX = 20
internal const val GOLDEN_LEAGUE_MAX = 9_999

internal const val PERIOD_DAY = "day"
internal const val PERIOD_WEEK = "week"
internal const val PERIOD_MONTH = "month"

internal const val FACEBOOK = "Facebook"
internal const val TWITTER = "Twitter"
internal const val INSTAGRAM = "Instagram"
internal const val YOUTUBE = "YouTube"
internal const val WEBSITE = "Website"

internal const val FIRSTNAME = "firstName"
internal const val LASTNAME = "lastName"
internal const val NICKNAME = "nickName"
internal const val AVATAR = "avatar"
internal const val BALANCE = "balance"

// Anything below the silver range, including negative values, falls back to bronze.
@DrawableRes
fun getLeagueTitleDrawable(@IntRange(from = 0) sumOfMonthTips: Int) : Int {
    return when {
        sumOfMonthTips in SILVER_LEAGUE_MIN..SILVER_LEAGUE_MAX -> R.drawable.ic_league_silver
        sumOfMonthTips > SILVER_LEAGUE_MAX -> R.drawable.ic_league_golden
        else -> R.drawable.ic_league_bronze
    }
}

/**
 * Uses the same boundaries as getLeagueTitleDrawable, so 20 gives steel blue, 21 orange and 5
 * sienna.
 */
@ColorRes
fun getLeagueTitleColor(@IntRange(from = 0) sumOfMonthTips: Int) : Int {
    return when {
        sumOfMonthTips in SILVER_LEAGUE_MIN..SILVER_LEAGUE_MAX -> R.color.colorSteelBlue
        sumOfMonthTips > SILVER_LEAGUE_MAX -> R.color.colorOrange
        else -> R.color.colorSienna
    }
}

@StringRes
fun getLeagueTitle(@IntRange(from = 0) sumOfMonthTips: Int): Int {
    return when {
        // Golden is tested first here, but the ranges do not overlap, so the result matches the
        // other two league functions.
        sumOfMonthTips > SILVER_LEAGUE_MAX -> R.string.supporters_scr_golden_league
        sumOfMonthTips in SILVER_LEAGUE_MIN..SILVER_LEAGUE_MAX -> R.string.supporters_scr_silver_league
        else -> R.string.supporters_scr_bronze_league
    }
}

/**
 * A null supporter yields "0", never null.
 */
fun getSupporterBalance(supporter: TopSupportersModel?) : String {
    return  supporter?.let {
        it.credits.toString()
    } ?: "0"
}

/**
 * A non-empty nickname wins, with newlines stripped; otherwise first and last names are joined by
 * a space only when both are non-empty, so a lone first name gives null.
 */
fun getSupporterName(supporter: TopSupportersModel?) : String? {
    supporter?.let {
        when {
            it.nickName.isNullOrEmpty().not() -> {
                return  it.nickName?.replace("\n", "")
            }
            it.firstName.isNullOrEmpty().not() && it.lastName.isNullOrEmpty().not() -> {
                val name = (it.firstName?.replace("\n", "") ?: "") + " " +
                        (it.lastName?.replace("\n", "") ?: "")
                return name
            }
            else -> return null
        }
    }
    return null
}


fun List<TopSupportersModel>.getSupportersForPeriod(period: Int): List<TopSupportersModel> {

    // Any other position, PAGE_ALL included, returns the receiver itself unfiltered.
    return when(period) {
        PAGE_DAILY -> filter { it.period == PERIOD_DAY }
        PAGE_WEEKLY -> filter { it.period == PERIOD_WEEK }
        PAGE_MONTHLY -> filter { it.period == PERIOD_MONTH }
        else -> this
    }
}

fun List<TopSupportersModel>.getDaySupporters()
        = filter { it.period == PERIOD_DAY }

/**
 * These three credit filters split every value without overlap: above 20 is gold, 6 to 20 is
 * silver and below 6 is bronze, so 21 credits lands only in gold.
 */
fun List<TopSupportersModel>.getGoldLeagueSupporters()
        = filter{ it.credits > SILVER_LEAGUE_MAX }

fun List<TopSupportersModel>.getSilverLeagueSupporters()
        = filter { it.credits in SILVER_LEAGUE_MIN .. SILVER_LEAGUE_MAX}

fun List<TopSupportersModel>.getBronzeLeagueSupporters()
        = filter { it.credits < SILVER_LEAGUE_MIN }

/**
 * Reads "country/<nameImage>.webp", and use closes the stream after decoding; a missing or
 * unreadable asset hides the view and logs the name and message.
 */
fun ImageView.loadFlagWithAssets(context: Context, nameImage: String) {
    try {

        val inputStream = context.assets.open("country/${nameImage}" + ".webp")
        val drawable = inputStream.use { Drawable.createFromStream(it, null) }
        setImageDrawable(drawable)

    } catch (e: IOException) {
        visibility = View.GONE
        Timber.d("Top Support adapter load image : $nameImage ${e.message}")
    }
}
