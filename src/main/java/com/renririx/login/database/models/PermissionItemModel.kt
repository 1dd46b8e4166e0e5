/*
 * ActiveAndroid row for user_permission_items, which uses the library's default id column. The
 * companion constants give the column names for queries.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model

@Table(name = "user_permission_items")
class PermissionItemModel : Model() {

    @Column(name = FIELD_USER_ID)
    var fieldUserId: Int? = null

    @Column(name = FIELD_FEATURE)
    var feature: String? = null



    companion object {

        const val FIELD_USER_ID = "field_user_id"
        /**
         * The column is named "featuree" as spelled here, so queries should use this constant.
         */
        const val FIELD_FEATURE = "featuree"
    }

}
