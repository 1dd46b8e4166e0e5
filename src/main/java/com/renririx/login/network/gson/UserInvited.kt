/*
 * Carries one read-only count, fixed when the object is built.
 */
package com.renririx.login.network.gson

class UserInvited(val count: Int)
