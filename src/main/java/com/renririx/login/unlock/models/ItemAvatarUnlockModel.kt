/*
 * Serializable record for one unlockable avatar, with its credits held as text.
 */
package com.renririx.login.unlock.models

import java.io.Serializable

data class ItemAvatarUnlockModel(val id: Int,
                                 val name: String,
                                 val image: String,
                                 val sku: String,
                                 val credits: String): Serializable
