/*
 * Describes an unlockable sound by its SKU and feature text. It costs one credit and has type
 * Sound unless other values are given.
 */
package com.velrorex.activity.shop.unlock.models

import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.models.UnlockItem

class SoundItem(
    override val sku: String,
    val features: String,
    val creditsToUnlock: Int = 1,
    override val itemType: ItemTypes = ItemTypes.Sound
) : UnlockItem
