/*
 * Holds the sync-all reply, which buyCredits and unlockItem also return; lists start empty and
 * counts start at 0.
 */
package com.renririx.login.network.gson

import java.util.Date

class SyncAll {
    var user: User? = null

    var avatar: String? = null

    var credits: Int = 0

    var userPremiumItems: List<UserPremiumItem> = listOf()

    var news: List<News> = listOf()

    var newsDeleted: List<Int> = listOf()

    var gems: Int = 0

    var lastGetFreeGems: Date? = null

    var topSupporters: List<TopSupporters> = listOf()

    val allApps: List<AllApps> = listOf()
}
