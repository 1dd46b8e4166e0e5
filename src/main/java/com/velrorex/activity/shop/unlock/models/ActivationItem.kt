/*
 * Describes an unlockable premium activation by its SKU, feature text, and string resources for
 * its name and description. It costs one credit unless another amount is given.
 */
package com.velrorex.activity.shop.unlock.models

import androidx.annotation.StringRes
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.models.UnlockItem

class ActivationItem(
    override val sku: String,
    val features: String,
    @StringRes val activateName: Int,
    @StringRes val activateDescription : Int,
    val creditsToUnlock: Int = 1,
    override val itemType: ItemTypes = ItemTypes.Premiums
) : UnlockItem
