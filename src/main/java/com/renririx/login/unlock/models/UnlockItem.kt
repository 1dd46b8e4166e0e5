/*
 * Contract for an unlockable entry: its SKU and ItemTypes category.
 */
package com.renririx.login.unlock.models

import com.renririx.login.unlock.ItemTypes

interface UnlockItem {
    val sku: String
    val itemType: ItemTypes
}
