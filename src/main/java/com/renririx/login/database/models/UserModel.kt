/*
 * Maps one row of the ActiveAndroid table "users", keyed by the "_id" column, to a user record.
 * The record holds login credentials, profile data, social links, avatar, counters, the token set
 * and creation and modification dates. Unique columns decide what happens when a save collides
 * with an existing row: email, loginName and phone abort the statement, while userID replaces the
 * old row. The language and lastLoginProvider fields are custom types, and the serializers in this
 * package turn them into and out of strings.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model
import com.renririx.login.utils.FALang
import com.renririx.login.utils.LoginProvider
import java.util.Date

@Table(name = "users", id = "_id")
class UserModel : Model() {

    /**
     * ABORT makes an insert or update fail when another row already has this email, so a save
     * raises a constraint error instead of merging rows.
     */
    @Column(name = "email", onUniqueConflict = Column.ConflictAction.ABORT, unique = true)
    var email: String = ""

    @Column(name = "loginName", onUniqueConflict = Column.ConflictAction.ABORT, unique = true)
    var loginName: String = ""

    /**
     * SQLite treats NULLs as distinct in a UNIQUE column, so any number of users may have no phone
     * while set numbers must still differ.
     */
    @Column(name = "phone", notNull = false, onUniqueConflict = Column.ConflictAction.ABORT, unique = true)
    var phone: String? = null

    @Column(name = "phoneLandline")
    var phoneLandline: String? = null

    @Column(name = "password")
    var password: String = ""

    /**
     * Stored as text through a Lang serializer, and a new record starts as EN_EU until it is set.
     */
    @Column(name = "language")
    var language: FALang.Lang = FALang.Lang.EN_EU

    @Column(name = "country")
    var country: String = "US"

    ///////////////////////////////////////////////////////////////////////////
    // User data
    ///////////////////////////////////////////////////////////////////////////
    //UserInfo
    @Column(name = "firstName") var firstName: String? = null
    @Column(name = "lastName") var lastName: String? = null
    @Column(name = "nickName") var nickName: String? = null
    /**
     * REPLACE lets SQLite delete the conflicting row and insert this one, so saving a second
     * record with userID 42 removes the first record's row.
     */
    @Column(name = "userID", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true) var userID: Int = 0
    @Column(name = "gems") var gems = 0
    @Column(name = "credits") var credits = 0
    @Column(name = "lastGetFreeGems") var lastGetFreeGems: Date? = null
    @Column(name = "uniqueID") var uniqueID: String? = null

    //UserSocials
    @Column(name = "twitterUrl") var twitterUrl: String? = null
    @Column(name = "twitterUid") var twitterUid: String? = null
    @Column(name = "facebookUrl") var facebookUrl: String? = null
    @Column(name = "facebookUid") var facebookUid: String? = null
    @Column(name = "instagramUrl") var instagramUrl: String? = null
    @Column(name = "webSiteUrl") var webSiteUrl: String? = null
    @Column(name = "youtubeUrl") var youtubeUrl: String? = null
    @Column(name = "googleUid") var googleUid: String? = null

    //AvatarInfo
    @Column(name = "avatar") var avatar: String? = null
    @Column(name = "avatarUrl") var avatarUrl: String? = null

    //StatisticsInfo
    @Column(name = "invitedContactsCount") var invitedContactsCount = 0
    @Column(name = "installedAppsCount") var installedAppsCount = 0

    ///////////////////////////////////////////////////////////////////////////
    // Token data
    ///////////////////////////////////////////////////////////////////////////
    @Column(name = "refreshToken") var refreshToken: String? = null
    @Column(name = "accessToken") var accessToken: String? = null
    @Column(name = "expiresIn") var expiresIn: Int = 0
    @Column(name = "tokenType") var tokenType: String? = null
    @Column(name = "scope") var scope: String? = null
    /**
     * Null when no provider has been recorded, because the provider serializer writes null for a
     * null value.
     */
    @Column(name = "lastLoginProvider") var lastLoginProvider: LoginProvider? = null

    ///////////////////////////////////////////////////////////////////////////
    // Internal use Metadata
    ///////////////////////////////////////////////////////////////////////////
    @Column(name = "dateCreated") var dateCreated: Date? = null
    @Column(name = "dateModified") var dateModified: Date? = null

}
