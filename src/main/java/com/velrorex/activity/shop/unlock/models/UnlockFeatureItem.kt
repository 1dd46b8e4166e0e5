/*
 * Pairs an SKU with a list of feature strings to implement UnlockFeature.
 */
package com.velrorex.activity.shop.unlock.models

import com.renririx.login.unlock.models.UnlockFeature

class UnlockFeatureItem(
     override val sku: String,
     override val features: List<String>
) : UnlockFeature
