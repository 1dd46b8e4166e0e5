/*
 * Maps the snake_case fields of an OAuth 2.0 token response onto camelCase properties; missing
 * keys leave empty strings or zero.
 */
package com.renririx.login.network.gson

import com.google.gson.annotations.SerializedName

class UserAuth {

    @SerializedName("expires_in")
    var expiresIn: Int = 0

    @SerializedName("access_token")
    var accessToken: String = ""

    @SerializedName("token_type")
    var tokenType: String = ""

    @SerializedName("scope")
    var scope: String = ""

    @SerializedName("refresh_token")
    var refreshToken: String = ""
}
