/*
 * Reads and writes the local ActiveAndroid tables for news, apps, avatars, permission items, top
 * supporters and the signed-in user. Both login functions clear the user table, save one new
 * UserModel and store its id in FirstePrefs. getCurrentUser reads that id back, and logOutUser
 * resets it. Purchased SKUs become PermissionItemModel rows in saveToPermissionItem, which needs
 * UnlockHelper filled first for non-avatar SKUs, and isActivatedFeature answers from those rows.
 */
package com.renririx.login.utils

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.text.TextUtils
import com.activeandroid.Cache
import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.renririx.login.FirsteAppLogin
import com.renririx.login.database.models.AllAppsModel
import com.renririx.login.database.models.AvatarsModel
import com.renririx.login.database.models.NewsModel
import com.renririx.login.database.models.PermissionItemModel
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.database.models.UserModel
import com.renririx.login.network.gson.UserAuth
import com.renririx.login.network.gson.UserPremiumItem
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.unlock.models.UnlockFeature
import com.renririx.login.unlock.utils.SKU_AVATAR_1
import com.renririx.login.unlock.utils.SKU_AVATAR_2
import com.renririx.login.unlock.utils.SKU_AVATAR_3
import com.renririx.login.unlock.utils.SKU_AVATAR_4
import com.renririx.login.unlock.utils.SKU_AVATAR_5
import com.renririx.login.unlock.utils.SKU_AVATAR_6
import com.renririx.login.unlock.utils.SKU_AVATAR_7
import com.renririx.login.unlock.utils.SKU_AVATAR_8
import com.renririx.login.unlock.utils.SKU_AVATAR_9
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.firsteprefs.IFirstePrefs
import com.renririx.login.utils.userprefs.IUserPrefs
import com.renririx.login.utils.userprefs.UserPrefs
import java.util.Date
import java.util.Locale
import timber.log.Timber

private const val FIELD_NEWS_ID = "newsID"
private const val FIELD_DATE_CREATED = "dateCreated"

fun findAllNews(): List<NewsModel> {
    return Select()
            .from(NewsModel::class.java)
            .orderBy("$FIELD_DATE_CREATED DESC")
            .execute()
}

fun deleteNews(newsIDs: List<Int>) {
    // An empty list returns before any delete runs; otherwise the IDs are comma-joined, so [3, 7]
    // becomes newsID IN (3,7).
    if (newsIDs.isEmpty()) {
        return
    }
    Delete()
            .from(NewsModel::class.java)
            .where("$FIELD_NEWS_ID IN (" + TextUtils.join(",", newsIDs) + ")")
            .execute<NewsModel>()
}

/**
 * Every app except alias velrorex, highest firstLoginGemsReward first.
 */
fun getAllAppsNotVelrorex(): List<AllAppsModel?> = Select()
            .from(AllAppsModel::class.java)
            .where("alias != ?", "velrorex")
            .orderBy("firstLoginGemsReward DESC")
            .execute()

fun deleteAllApps() {
    Delete()
            .from(AllAppsModel::class.java)
            .execute<AllAppsModel>()
}

fun getAllAvatars(): List<AvatarsModel>? {
        return Select()
                .from(AvatarsModel::class.java)
                .execute()
    }

fun getAvatar(sku: String): AvatarsModel? {
    return Select()
            .from(AvatarsModel::class.java)
            .where("sku= ?", sku)
            .executeSingle()
}

/**
 * The chained where calls are joined with AND, so a row must match both the SKU and the avatarID.
 */
fun getAvatar(sku: String?, avatarID: String): AvatarsModel? {
    return Select()
            .from(AvatarsModel::class.java)
            .where("sku= ?", sku)
            .where("avatarID = ?", avatarID)
            .executeSingle()
}

/**
 * Uses the raw database delete so that the number of removed rows can be returned; the table name
 * comes from ActiveAndroid's table metadata.
 */
fun deleteAvatarTable(): Int {
    val tableName = Cache.getTableInfo(AvatarsModel::class.java).tableName
    return Cache.openDatabase().delete(tableName, "_id > 0 ", null)
}

fun deletePermissionItems() {
    // The 1=1 condition matches every row, for all users.
    Delete()
            .from(PermissionItemModel::class.java)
            .where("1=1")
            .execute<PermissionItemModel>()
}

/**
 * Returns the permission row for one user and feature key, or null if there is none; both
 * getPermissionItem and isActivatedFeature depend on it.
 */
private fun loadPermissionItem(userID: Int, feature: String?): PermissionItemModel? {
    return Select()
            .from(PermissionItemModel::class.java)
            .where("field_user_id = ?", userID)
            .where("featuree = ?", feature)
            .executeSingle()
}

/**
 * Reuses the stored row when its feature equals the key, so a later save rewrites that row;
 * otherwise it builds an unsaved model with the key and user id set.
 */
private fun getPermissionItem(id: Int, feature: String): PermissionItemModel {
    var model: PermissionItemModel? = loadPermissionItem(id, feature)
    if (model == null || model.feature == null || model.feature != feature) {
        model = PermissionItemModel()
        model.feature = feature
        model.fieldUserId = id
    }
    return model
}

/**
 * Avatar SKUs give a single row keyed by the SKU. Any other SKU is looked up in UnlockHelper and
 * gives one row per listed feature, so features [a, b] save two rows. A SKU found in neither place
 * saves nothing.
 */
fun saveToPermissionItem(userID: Int, userPremiumItem: UserPremiumItem) {
    // expired items are not stored
    if (userPremiumItem.dateExpire != null && !userPremiumItem.dateExpire!!.after(Date())) {
        return
    }
    val sku = userPremiumItem.sku
    if (sku != null) {
        val list: MutableList<PermissionItemModel> = ArrayList()
        when (userPremiumItem.sku) {
            SKU_AVATAR_1 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_1))
            }
            SKU_AVATAR_2 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_2))
            }
            SKU_AVATAR_3 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_3))
            }
            SKU_AVATAR_4 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_4))
            }
            SKU_AVATAR_5 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_5))
            }
            SKU_AVATAR_6 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_6))
            }
            SKU_AVATAR_7 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_7))
            }
            SKU_AVATAR_8 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_8))
            }
            SKU_AVATAR_9 -> {
                list.add(getPermissionItem(userID, SKU_AVATAR_9))
            }
            else -> {
                // Before UnlockHelper.initUnlockItems runs, this lookup finds nothing and the
                // branch saves no rows.
                val unlockFeature: UnlockFeature? = UnlockHelper
                        .getUnlockFeatureBySku(sku)

                if (unlockFeature != null) {
                    for (feature in unlockFeature.features) {
                        list.add(getPermissionItem(userID, feature))
                    }
                }
            }
        }

        for (item in list) {
            item.save()
        }
    }
}


/**
 * Daily rows with credits in the range (creditsFrom, creditsTo], in position order, capped at
 * limit; with 100 and 500, a row of 500 is kept and a row of 100 is not. The week, month and all
 * queries below follow the same rule.
 */
fun findDailyTopSupporters(limit: Int, creditsFrom: Int, creditsTo: Int): List<TopSupportersModel> {
    return Select()
            .from(TopSupportersModel::class.java)
            .where("period = ?", "day")
            .where("credits > ?", creditsFrom)
            .where("credits <= ? ", creditsTo)
            .orderBy("position ASC")
            .limit(limit)
            .execute()
}

/**
 * Sorts by credits ascending before position, so it returns the two daily rows with the lowest
 * credits.
 */
fun findTopSupportersDailyTop(): List<TopSupportersModel> {
    return Select()
            .from(TopSupportersModel::class.java)
            .where("period = ?", "day")
            .orderBy("credits")
            .orderBy("position ASC")
            .limit(2)
            .execute()
}

fun findAllTopSupporters(limit: Int, creditsFrom: Int, creditsTo: Int): List<TopSupportersModel> {
    return Select()
            .from(TopSupportersModel::class.java)
            .where("period = ?", "all")
            .where("credits > ?", creditsFrom)
            .where("credits <= ?", creditsTo)
            .orderBy("position ASC")
            .limit(limit)
            .execute()
}

/**
 * Has no period filter, so rows from every period come back together.
 */
fun findAllTopSupporters(): List<TopSupportersModel> {
    return Select()
            .from(TopSupportersModel::class.java)
            .orderBy("position ASC")
            .execute()
}

fun findMonthTopSupporters(limit: Int, creditsFrom: Int, creditsTo: Int): List<TopSupportersModel> {
    return Select()
            .from(TopSupportersModel::class.java)
            .where("period = ?", "month")
            .where("credits > ?", creditsFrom)
            .where("credits <= ?", creditsTo)
            .orderBy("position ASC")
            .limit(limit)
            .execute()
}

fun findWeekTopSupporters(limit: Int, creditsFrom: Int, creditsTo: Int): List<TopSupportersModel> {
    return Select()
            .from(TopSupportersModel::class.java)
            .where("period = ?", "week")
            .where("credits > ?", creditsFrom)
            .where("credits <= ?", creditsTo)
            .orderBy("position ASC")
            .limit(limit)
            .execute()
}

fun deleteAllTopSupporters() {
    Delete()
            .from(TopSupportersModel::class.java)
            .execute<TopSupportersModel>()
}

/**
 * Both login functions call this first, so at most the one newly saved user row remains.
 */
fun deleteAllUsers() {
    Delete()
            .from(UserModel::class.java)
            .where("1=1")
            .execute<UserModel>()
}

/**
 * Matches the app-level userID column, not the ActiveAndroid primary key.
 */
fun deleteUserId(userId: Int) {
    Delete()
            .from(UserModel::class.java)
            .where("userID = $userId")
            .execute<UserModel>()
}

/**
 * Logged in means a twitter uid is set or the email is non-empty. With no matching row,
 * getCurrentUser returns a fresh UserModel, so the answer then depends on that model's default
 * fields.
 */
fun isLoggedInQuick(context: Context): Boolean {
    val user = getCurrentUser(context)
    return if (user.twitterUid != null) {
        true
    } else user.email.length > 0
}

/**
 * Returns true once the user is saved and its id is written to FirstePrefs, and false on a failed
 * save or an exception.
 */
fun logInQuick(email: String, providerUid: String, provider: LoginProvider, ctx: Context): Boolean {
    val prefs: IFirstePrefs = FirstePrefs(ctx)
    // Users are deleted before this check, so a Google login with an empty email returns false and
    // leaves no stored user.
    deleteAllUsers()
    if (provider === LoginProvider.GOOGLE && TextUtils.isEmpty(email)) return false
    val model = UserModel()
    model.userID = generateRandomInt()
    model.email = email
    model.lastName = email.split("@").toTypedArray()[0]
    if (provider === LoginProvider.GOOGLE) {
        model.googleUid = providerUid
    }
    model.lastLoginProvider = provider
    // Falls back to EN_EU when the device language maps to NONE, and to US when the locale has no
    // country.
    val lang = FALang.Lang.getLang(Locale.getDefault().language)
    model.language = if (lang === FALang.Lang.NONE) FALang.Lang.EN_EU else lang
    val country = Locale.getDefault().country
    model.country = if (country.length == 0) "US" else country
    try {
        val modelId = model.save()
        // Any save result other than -1 counts as success, and the preference is then pointed at
        // the row's primary key.
        if (modelId == null || modelId != -1L) {
            prefs.setCurrentUserID(model.id.toLong(), model.email)
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Same save and success rules as logInQuick, built from a login name or email, a password and the
 * server auth data.
 */
fun logInNormally(login: String, password: String, userAuth: UserAuth, context: Context): Boolean {
    val prefs: IFirstePrefs = FirstePrefs(context)
    deleteAllUsers()
    val model = UserModel()
    model.userID = generateRandomInt()
    val loginParts = login.split("@").toTypedArray()
    if (loginParts.size > 1) {
        model.email = login
        model.loginName = loginParts[0]
    } else {
        model.loginName = login
    }
    model.password = password
    val lang = FALang.Lang.getLang(Locale.getDefault().language)
    model.language = if (lang === FALang.Lang.NONE) FALang.Lang.EN_EU else lang
    val country = Locale.getDefault().country
    model.country = if (country.length == 0) "US" else country
    // Runs after the local fields are set, so any field it also writes takes the userAuth value.
    copyToUser(userAuth, model)
    try {
        val modelId = model.save()
        if (modelId == null || modelId != -1L) {
            Timber.d("userdata - " + model.userID + ", " + model.email + ", " + model.loginName + ", " + model.uniqueID)
            prefs.setCurrentUserID(model.id.toLong(), model.email)
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Deletes the user's row by userID, clears the stored current id and last sync date, then
 * broadcasts BROADCAST_USER_LOGGED so listeners see the change.
 */
fun logOutUser(context: Context) {
    val prefs: IFirstePrefs = FirstePrefs(context)
    val userPrefs: IUserPrefs = UserPrefs(context)
    val user = getCurrentUser(context)
    if (user.userID != 0) {
        deleteUserId(user.userID)
    }
    try {
        user.save()
    } catch (e: SQLiteConstraintException) {
        e.printStackTrace()
    }
    prefs.setCurrentUserID(0, "")
    userPrefs.setDateLastSync(null)
    context.sendBroadcast(Intent("BROADCAST_USER_LOGGED"))
}

/**
 * Overwrites credits and gems with the given totals instead of adding to them.
 */
fun updateUserBalance(credits: Int, gems: Int, context: Context) {
    val user = getCurrentUser(context)
    user.credits = credits
    user.gems = gems
    user.save()
}

/**
 * Matches the primary key column named by ActiveAndroid's table info against the id stored in
 * FirstePrefs. It never returns null: when nothing matches, it returns a new unsaved UserModel.
 */
fun getCurrentUser(context: Context): UserModel {
    val prefs = FirstePrefs(context)
    val tableInfo = Cache.getTableInfo(UserModel::class.java)
    return Select()
            .from(UserModel::class.java)
            .where(tableInfo.idName + "=?", prefs.getCurrentUserID())
            .executeSingle() ?: UserModel()
}

/**
 * True when a permission row exists for the current user's userID and the feature; a null feature
 * is always false. Expiry is checked only when rows are written, not here.
 */
fun isActivatedFeature(feature: String?): Boolean {
    if (feature != null) {
        val userModel: UserModel = FirsteAppLogin.getCurrentUser()
        val permissionItem = loadPermissionItem(userModel.userID, feature)
        val result = permissionItem != null
        Timber.d("isActivatedFeature " + feature + " for " + userModel.userID + " is " + result)
        return result
    }
    Timber.d("isActivatedFeature " + feature + " for is false")
    return false
}
