/*
 * Contract for reading and writing the access and refresh tokens.
 */
package com.renririx.login.network.common.token

interface ITokenManager {
    var accessToken: String
    var refreshToken: String
}
