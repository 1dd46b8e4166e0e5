/*
 * Splits a mixed unlock-item list into typed lists: each function keeps the items whose itemType
 * matches, then casts them to the model class.
 */
package com.velrorex.activity.shop.unlock.utils

import com.velrorex.activity.shop.unlock.models.ActivationItem
import com.velrorex.activity.shop.unlock.models.SoundItem
import com.velrorex.activity.shop.unlock.models.ThemeItem
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.models.UnlockItem

/**
 * Order is kept; a Sound-typed item that is not a SoundItem makes the cast throw
 * ClassCastException.
 */
fun List<UnlockItem>.asSoundItems(): List<SoundItem> =
        filter { it.itemType == ItemTypes.Sound }
                .map { it as SoundItem }

fun List<UnlockItem>.asThemeItems(): List<ThemeItem> =
        filter { it.itemType == ItemTypes.Background }
                .map { it as ThemeItem }

fun List<UnlockItem>.asActivationItems(): List<ActivationItem> =
        filter { it.itemType == ItemTypes.Premiums }
                .map { it as ActivationItem }
