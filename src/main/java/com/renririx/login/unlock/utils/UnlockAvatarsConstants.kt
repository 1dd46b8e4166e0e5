/*
 * SKUs for nine avatars; saveToPermissionItem turns each into one permission row keyed by the SKU
 * itself.
 */
package com.renririx.login.unlock.utils

const val SKU_AVATAR_1 = "avatar_1"
const val SKU_AVATAR_2 = "avatar_2"
const val SKU_AVATAR_3 = "avatar_3"
const val SKU_AVATAR_4 = "avatar_4"
const val SKU_AVATAR_5 = "avatar_5"
const val SKU_AVATAR_6 = "avatar_6"
const val SKU_AVATAR_7 = "avatar_7"
const val SKU_AVATAR_8 = "avatar_8"
const val SKU_AVATAR_9 = "avatar_9"
