/*
 * ActiveAndroid row for user_premium_items, which uses the library's default id column. The
 * companion constants name the user and SKU columns for queries. Source.parse turns stored or
 * received text into an enum value.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model
import java.util.Date

@Table(name = "user_premium_items")
class UserItemModel : Model() {

    @Column(name = "premiumItemID")
    var premiumItemID: Int = 0

    @Column(name = "dateCreated")
    var dateCreated: Date? = null

    @Column(name = "dateExpire")
    var dateExpire: Date? = null

    @Column(name = "dateExpired")
    var dateExpired: Date? = null

    @Column(name = FIELD_USER_ID)
    var userID: Int = 0

    @Column(name = FIELD_SKU)
    var sku: String? = null

    @Column(name = "source")
    var source: Source? = null

    enum class Source {

        Unknown,
        PremiumActivation,
        PremiumSubscription;

        companion object {
            /**
             * Maps text to a Source by its exact, case-sensitive name. For example,
             * "PremiumSubscription" gives PremiumSubscription, while null, "premiumsubscription"
             * or any unknown text gives Unknown.
             */
            fun parse(source: String?): Source {
                try {
                    // A null input throws at !!, and the catch below turns that into Unknown, as
                    // it does for a name with no match.
                    return Source.valueOf(source!!)
                } catch (e: Exception) {
                    return Unknown
                }
            }

        }
    }

    companion object {

        const val FIELD_USER_ID = "userID"
        const val FIELD_SKU = "sku"
    }

}
