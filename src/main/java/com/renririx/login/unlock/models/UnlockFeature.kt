/*
 * Maps one purchasable SKU to the feature keys it unlocks.
 */
package com.renririx.login.unlock.models

interface UnlockFeature {
    val sku: String
    val features: List<String>
}
