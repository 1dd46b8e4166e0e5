/*
 * Builds the data for one leaderboard page by running three queries against the lookup matching
 * the page position: daily, weekly, monthly, or all-time for any other position. Each query passes
 * SUPPORTERS_LIMIT and a pair of league bounds. A null result is replaced by an empty list, so the
 * returned outer list always has exactly three elements in golden, silver, bronze order. Nothing
 * is cached, and each call reruns all three lookups.
 */
package com.renririx.login.topsupporters.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.topsupporters.utils.BRONZE_LEAGUE_MAX
import com.renririx.login.topsupporters.utils.BRONZE_LEAGUE_MIN
import com.renririx.login.topsupporters.utils.GOLDEN_LEAGUE_MAX
import com.renririx.login.topsupporters.utils.PAGE_DAILY
import com.renririx.login.topsupporters.utils.PAGE_MONTHLY
import com.renririx.login.topsupporters.utils.PAGE_WEEKLY
import com.renririx.login.topsupporters.utils.SILVER_LEAGUE_MAX
import com.renririx.login.topsupporters.utils.SUPPORTERS_LIMIT
import com.renririx.login.utils.findAllTopSupporters
import com.renririx.login.utils.findDailyTopSupporters
import com.renririx.login.utils.findMonthTopSupporters
import com.renririx.login.utils.findWeekTopSupporters

class TopSupportersFragmentViewModel(application: Application)
    : AndroidViewModel(application) {


    /**
     * Example: a call with PAGE_WEEKLY returns golden, silver and bronze lists from
     * findWeekTopSupporters, with bounds (20, 9999), (5, 20) and (0, 5) as the second and third
     * arguments.
     */
    fun obtainTopSupporters(pagePosition: Int)
            : List<List<TopSupportersModel>> {

        return when (pagePosition) {
            PAGE_DAILY -> {

                // The ?: emptyList() keeps a null lookup from reaching callers, so every slot of
                // the result holds a list.
                val daySupportersGolden = findDailyTopSupporters(
                    SUPPORTERS_LIMIT, SILVER_LEAGUE_MAX, GOLDEN_LEAGUE_MAX) ?: emptyList()

                val daySupportersSilver = findDailyTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MAX, SILVER_LEAGUE_MAX) ?: emptyList()

                val daySupportersBronze = findDailyTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MIN, BRONZE_LEAGUE_MAX) ?: emptyList()

                listOf(daySupportersGolden, daySupportersSilver, daySupportersBronze)

            }
            PAGE_WEEKLY -> {

                val weekSupportersGolden = findWeekTopSupporters(
                    SUPPORTERS_LIMIT, SILVER_LEAGUE_MAX, GOLDEN_LEAGUE_MAX) ?: emptyList()

                val weekSupportersSilver = findWeekTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MAX, SILVER_LEAGUE_MAX) ?: emptyList()

                val weekSupportersBronze = findWeekTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MIN, BRONZE_LEAGUE_MAX) ?: emptyList()

                listOf(weekSupportersGolden, weekSupportersSilver, weekSupportersBronze)

            }
            PAGE_MONTHLY -> {

                val monthSupportersGolden = findMonthTopSupporters(
                    SUPPORTERS_LIMIT, SILVER_LEAGUE_MAX, GOLDEN_LEAGUE_MAX) ?: emptyList()

                val monthSupportersSilver = findMonthTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MAX, SILVER_LEAGUE_MAX) ?: emptyList()

                val monthSupportersBronze = findMonthTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MIN, BRONZE_LEAGUE_MAX) ?: emptyList()

                listOf(monthSupportersGolden, monthSupportersSilver, monthSupportersBronze)

            }

            else -> {
                // Positions other than daily, weekly and monthly, including PAGE_ALL, fall through
                // to the all-time lookup.
                val supportersGolden = findAllTopSupporters(
                    SUPPORTERS_LIMIT, SILVER_LEAGUE_MAX, GOLDEN_LEAGUE_MAX) ?: emptyList()

                val supportersSilver = findAllTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MAX, SILVER_LEAGUE_MAX) ?: emptyList()

                val supportersBronze = findAllTopSupporters(
                    SUPPORTERS_LIMIT, BRONZE_LEAGUE_MIN, BRONZE_LEAGUE_MAX) ?: emptyList()

                listOf(supportersGolden, supportersSilver, supportersBronze)
            }
        }
    }
}
