/*
 * Copies network GSON objects field by field into local database models, and turns stored avatars
 * into unlock-screen items. Each copy function writes into a model the caller already holds and
 * changes only the fields it lists, so the caller decides whether the model is new or existing and
 * when it is saved. The two copyToUser overloads split one UserModel update: one writes the auth
 * tokens, the other writes the profile data.
 */
package com.renririx.login.utils

import com.renririx.login.database.models.AllAppsModel
import com.renririx.login.database.models.AvatarsModel
import com.renririx.login.database.models.NewsModel
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.database.models.UserItemModel
import com.renririx.login.database.models.UserModel
import com.renririx.login.network.gson.AllApps
import com.renririx.login.network.gson.News
import com.renririx.login.network.gson.RestAvatars
import com.renririx.login.network.gson.TopSupporters
import com.renririx.login.network.gson.User
import com.renririx.login.network.gson.UserAuth
import com.renririx.login.network.gson.UserPremiumItem
import com.renririx.login.unlock.models.ItemAvatarUnlockModel
import com.renririx.login.utils.FALang.Lang
import java.util.Locale

/**
 * Keeps only the id, name, image, sku and credit price; gems and the other premium fields are
 * dropped.
 */
fun AvatarsModel.asItemAvatarUnlockModel(): ItemAvatarUnlockModel {
    return ItemAvatarUnlockModel(avatarID, name, image, sku, credits)
}

fun List<AvatarsModel>.asItemAvatarUnlockModels(): List<ItemAvatarUnlockModel> {
    return map { it.asItemAvatarUnlockModel() }
}

/** News */
fun copyToNews(gson: News, model: NewsModel) {
    model.newsID = gson.newsID
    model.title = gson.title
    model.msg = gson.msg
    model.link = gson.link
    model.imgLink = gson.imgLink
    model.shortMsg = gson.shortMsg
    model.dateCreated = gson.dateCreated
    model.dateUpdated = gson.dateUpdated
    model.dateDeleted = gson.dateDeleted
}

fun copyAllApps(gson: AllApps, model: AllAppsModel) {
    model.alias = gson.alias
    model.name = gson.name
    model.description = gson.description
    model.imgUrl = gson.imgUrl
    model.firstLoginCreditsReward = gson.firstLoginCreditsReward
    model.firstLoginGemsReward = gson.firstLoginGemsReward
    model.url = gson.url
}

/** Premium purchases. */
fun copyToAvatars(avatar: RestAvatars, table: AvatarsModel) {
    // Fields from the avatar itself are written first; if premiumItem is null, the first !! below
    // throws NullPointerException after these four fields have already changed on the table.
    table.avatarID = avatar.avatarID
    table.premiumItemID = avatar.premiumItemID
    table.image = avatar.image
    table.name = avatar.name
    table.appID = avatar.premiumItem!!.appID
    table.isEnabled = avatar.premiumItem!!.isEnabled
    table.credits = avatar.premiumItem!!.credits
    table.gems = avatar.premiumItem!!.gems
    table.dateCreated = avatar.premiumItem!!.dateCreated
    table.dateDeleted = avatar.premiumItem!!.dateDeleted
    table.dateUpdated = avatar.premiumItem!!.dateUpdated
    table.description = avatar.premiumItem!!.description
    table.limit = avatar.premiumItem!!.limit
    table.sku = avatar.premiumItem!!.sku
    table.period = avatar.premiumItem!!.period
    table.price = avatar.premiumItem!!.price
}

/** Top supporters list view */
fun copyTopSupporters(gson: TopSupporters, model: TopSupportersModel) {
    model.position = gson.position
    model.type = gson.type
    model.period = gson.period
    model.spend = gson.spend
    model.firstName = gson.firstName
    model.lastName = gson.lastName
    // A missing nickname becomes an empty string, while the other name fields are copied as they
    // come.
    model.nickName = gson.nickName ?: ""
    model.credits = gson.credits
    model.gems = gson.gems
    model.country = gson.country
    model.avatar = gson.avatar
    model.userID = gson.userID
    model.instagramUrl = gson.instagram
    model.facebookUrl = gson.facebook
    model.twitterUrl = gson.twitter
    model.youtubeUrl = gson.youtube
    model.webSiteUrl = gson.web_site
}

/**
 * Copies a premium item owned by the user, with its activation dates, into the local model.
 */
fun copyToUserItem(gsonItem: UserPremiumItem, userItem: UserItemModel, userID: Int) {
    // The owner id comes from the caller, not from the item.
    userItem.userID = userID
    userItem.sku = gsonItem.sku
    userItem.premiumItemID = gsonItem.premiumItemID
    // The raw source string is mapped to the Source enum by its parse function.
    userItem.source = UserItemModel.Source.parse(gsonItem.source)
    userItem.dateCreated = gsonItem.dateCreated
    userItem.dateExpire = gsonItem.dateExpire
    userItem.dateExpired = gsonItem.dateExpired
}

/**
 * Copies the auth tokens into the user.
 */
fun copyToUser(userAuthGson: UserAuth, user: UserModel) {
    // Only the token fields change, so profile data already on the user stays as it was.
    user.tokenType = userAuthGson.tokenType
    user.accessToken = userAuthGson.accessToken
    user.expiresIn = userAuthGson.expiresIn
    user.refreshToken = userAuthGson.refreshToken
    user.scope = userAuthGson.scope
}

/** User object update event */
fun copyToUser(gsonUser: User, user: UserModel) {
    user.userID = gsonUser.userID
    user.email = gsonUser.email
    user.loginName = gsonUser.loginName
    user.firstName = gsonUser.firstName
    user.lastName = gsonUser.lastName
    user.nickName = gsonUser.nickName
    // Throws NullPointerException if the server sent no language, after the id and name fields
    // above have already been written.
    user.language = Lang.findLang(gsonUser.language!!)

    //countries
    val countryCode = gsonUser.country
    // Stores the country's display name, not the code: "DE" becomes "Germany" under an English
    // default locale, while a null or empty code falls back to the device's current country name.
    user.country =
            if (countryCode != null && countryCode.isNotEmpty()) Locale("", gsonUser.country).displayCountry else LocaleUtils.getCurrentCountry()
    user.googleUid = gsonUser.googleUid
    user.facebookUid = gsonUser.facebookUid
    user.twitterUid = gsonUser.twitterUid
    user.phone = gsonUser.phone
    user.phoneLandline = gsonUser.phoneLandline
    user.credits = gsonUser.credits
    user.gems = gsonUser.gems
    user.dateCreated = gsonUser.dateCreated
    user.dateModified = gsonUser.dateModified
    user.invitedContactsCount = gsonUser.invitedContactsCount
    user.installedAppsCount = gsonUser.installedAppsCount
    user.avatarUrl = gsonUser.avatarUrl
    user.avatar = gsonUser.avatar
    user.uniqueID = gsonUser.uniqueID
    user.webSiteUrl = gsonUser.web_site
    user.facebookUrl = gsonUser.facebook
    user.instagramUrl = gsonUser.instagram
    user.twitterUrl = gsonUser.twitter
    user.youtubeUrl = gsonUser.youtube
}
