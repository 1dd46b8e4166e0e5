/*
 * Keeps the in-app unlock items and features in memory as a process-wide singleton and finds
 * entries by SKU. Both lists start empty until initUnlockItems replaces them, so lookups made
 * before that call return null.
 */
package com.renririx.login.unlock

import com.renririx.login.unlock.models.UnlockFeature
import com.renririx.login.unlock.models.UnlockItem

object UnlockHelper {

    private var inAppUnlockItems: List<UnlockItem>
    private var inAppUnlockFeatures: List<UnlockFeature>

    init {
        inAppUnlockItems = emptyList()
        inAppUnlockFeatures = emptyList()
    }

    fun initUnlockItems(unlockItemsNew: List<UnlockItem>, unlockFeaturesNew: List<UnlockFeature>) {
        inAppUnlockItems = unlockItemsNew
        inAppUnlockFeatures = unlockFeaturesNew
    }

    fun getUnlockItems(): List<UnlockItem> {
        return inAppUnlockItems
    }

    /**
     * Linear scan that returns the first match, so a later entry with the same sku is never
     * reached.
     */
    fun getUnlockItemBySku(itemSku: String): UnlockItem? {
        for (item in inAppUnlockItems) {
            if (item.sku == itemSku) {
                return item
            }
        }
        return null
    }

    fun getUnlockFeatureBySku(itemSku: String): UnlockFeature? {
        for (item in inAppUnlockFeatures) {
            if (item.sku == itemSku) {
                return item
            }
        }
        return null
    }
}
