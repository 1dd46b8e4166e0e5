/*
 * Describes an unlockable background theme by its SKU, name, feature text and integer image
 * reference. It costs one credit by default.
 */
package com.velrorex.activity.shop.unlock.models

import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.models.UnlockItem

class ThemeItem(
    override val sku: String,
    val name: String,
    val features: String,
    val image: Int,
    val creditsToUnlock: Int = 1,
    override val itemType: ItemTypes = ItemTypes.Background
) : UnlockItem
