/*
 * Keeps process-wide login settings in a singleton, sets up the local ActiveAndroid database, and
 * sends the app to its main, account or login screen depending on whether a stored user is signed
 * in. initFirsteAppLogin must run first, because it stores the listener, app id, version code and
 * store link and creates the preference store. isLoggedIn and getCurrentUser both read the stored
 * current user id, and the access token on the matching user row decides the login state.
 */
package com.renririx.login

import android.content.Context
import android.database.sqlite.SQLiteException

import com.activeandroid.ActiveAndroid
import com.activeandroid.Cache
import com.activeandroid.Configuration
import com.activeandroid.query.Select
import com.renririx.login.database.models.UserModel
import com.renririx.login.database.serializers.DateSerializer
import com.renririx.login.database.serializers.LangSerializer
import com.renririx.login.database.serializers.LoginProviderSerializer
import com.renririx.login.database.serializers.UserItemSourceSerializer
import com.renririx.login.utils.launchAccount
import com.renririx.login.utils.launchLogin
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.firsteprefs.IFirstePrefs

object FirsteAppLogin {
    /**
     * Each field keeps its default until initFirsteAppLogin overwrites it, and the getters below
     * return those defaults if it was never called.
     */
    private var _listener : FirsteAppLoginListener? = null
    private var _apiAppId : String = ""
    private var _appVersionCode = 0
    private var _googlePlayURL : String? = null
    private var firstePrefs : IFirstePrefs? = null
    fun initFirsteAppLogin(context: Context,
                           apiAppId: String,
                           appVersionCode : Int,
                           googlePlayURL: String,
                           listener: FirsteAppLoginListener){
        _listener = listener
        _apiAppId = apiAppId
        _appVersionCode = appVersionCode
        _googlePlayURL = googlePlayURL
        firstePrefs = FirstePrefs(context)

        // Opens the store named Application.db at schema version 9 and registers converters for
        // the date, language, login provider and item source fields, so that model fields of those
        // types can be stored.
        ActiveAndroid.initialize(
                Configuration.Builder(context)
                        .setDatabaseName("Application.db")
                        .setDatabaseVersion(9)
                        .addTypeSerializer(DateSerializer::class.java)
                        .addTypeSerializer(LangSerializer::class.java)
                        .addTypeSerializer(LoginProviderSerializer::class.java)
                        .addTypeSerializer(UserItemSourceSerializer::class.java)
                        .create()
        )
        // Each statement adds one link column; the first SQLiteException, such as one from a
        // column that already exists, skips the rest of this block and is only printed.
        try
        {
            var cmd = "ALTER TABLE users ADD COLUMN webSiteUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE users ADD COLUMN twitterUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE users ADD COLUMN facebookUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE users ADD COLUMN instagramUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE users ADD COLUMN youtubeUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
        }
        catch (e : SQLiteException){
            e.printStackTrace()
        }
        // The same five columns go onto top_supporters in a separate block, so a failure in the
        // users block does not stop these.
        try
        {
            var cmd = "ALTER TABLE top_supporters ADD COLUMN webSiteUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE top_supporters ADD COLUMN twitterUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE top_supporters ADD COLUMN facebookUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE top_supporters ADD COLUMN instagramUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
            cmd = "ALTER TABLE top_supporters ADD COLUMN youtubeUrl VARCHAR;"
            ActiveAndroid.execSQL(cmd)
        }
        catch (e : SQLiteException){
            e.printStackTrace()
        }
    }

    val appVersionCode : Int
        get() = _appVersionCode

    val apiAppId : String
        get() = _apiAppId

    val googlePlayURL : String?
        get() = _googlePlayURL

    interface FirsteAppLoginListener{
        fun startMainActivity()
    }

    fun isLoggedIn() : Boolean{
        if(firstePrefs?.getCurrentUserID() ?:-1L <= 0){
            return false
        }else{
            // A matching row without an access token counts as logged out, and the stored id is
            // reset to 0 with an empty string.
            if(getCurrentUser().accessToken == null){
                firstePrefs?.setCurrentUserID(0L, "")
                return false
            }else{
                return true
            }
        }
    }

    fun viewMainActivityAfterLogin(context: Context, isLogged : Boolean){
        if(isLogged){
            // If no listener was passed to initFirsteAppLogin, this does nothing.
            _listener?.startMainActivity()
        }else{
            launchLogin(context)
        }
    }

    fun viewAccount(context: Context, isLogged : Boolean){
        if(isLogged){
            launchAccount(context)
        }else{
            launchLogin(context)
        }
    }

    fun getCurrentUser(): UserModel {
        // Falls back to a new UserModel when no row matches the stored id, so the result is never
        // null.
        return Select()
                .from(UserModel::class.java)
                .where(Cache.getTableInfo(UserModel::class.java).idName + "=?", firstePrefs?.getCurrentUserID()).executeSingle<UserModel>() ?: UserModel()
    }
}
