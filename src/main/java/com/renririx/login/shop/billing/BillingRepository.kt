/*
 * Wraps a Play Billing client that sells the consumable credit packs listed in BillingItemsHelper.
 * startDataSourceConnections builds the client and connects. Once setup reports OK, product
 * details for the helper's skus are fetched, each item's price is filled in, and the products
 * listener is notified. launchPurchaseFlow opens the store sheet only for skus whose details have
 * arrived. Purchases come back through onPurchasesUpdated, which reports each purchased item and
 * then consumes it. Both listeners are optional and only receive results that arrive after they
 * are set.
 */
package com.renririx.login.shop.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import timber.log.Timber

class BillingRepository(private val context: Context): PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Every method that uses the client, including endDataSourceConnections, needs
     * startDataSourceConnections to have run first, or the lateinit access throws.
     */
    private lateinit var playStoreBillingClient: BillingClient
    private var queryProductListener: IProductsQuery? = null
    private var queryPurchaseListener: IPurchaseQuery? = null

    fun queryProductsListener(queryListener: IProductsQuery) {
        queryProductListener = queryListener
    }

    fun queryPurchaseListener(purchaseListener: IPurchaseQuery) {
        queryPurchaseListener = purchaseListener
    }

    /**
     * Filled by the product query and read by the price lookups and the purchase flow; it stays
     * empty until that query returns.
     */
    private var appSkuDetails: List<ProductDetails> = emptyList()

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                queryOneTimeProducts()
                Timber.d("testing BillingRepository connected")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.e("testing BillingRepository ${billingResult.debugMessage}")
            }

            else -> Timber.e("testing BillingRepository ${billingResult.debugMessage}")
        }
    }

    /**
     * Reconnects at once after a loss; connectToPlayBillingService skips the call while the client
     * still reports ready.
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    fun startDataSourceConnections() {
        instantiateAndConnectToPlayBillingService()
    }


    private fun instantiateAndConnectToPlayBillingService() {
        playStoreBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * Returns true when a connection attempt was started and false when the client was already
     * ready; no caller here uses the result.
     */
    private fun connectToPlayBillingService(): Boolean {
        return if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            true
        } else false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            // Only PURCHASED entries are reported and consumed; pending ones are logged and
            // skipped. Price and currency are looked up from the purchase's first product, and
            // consuming only happens after the listener has been called.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchase ->
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    Timber.w("testing BillingRepository purchase state ${purchase.purchaseState}")
                    return@forEach
                }
                //update purchase listener
                queryPurchaseListener?.afterPurchaseQuery(
                        ItemPurchase(
                                purchase,
                                getAppSkuDetailItemPriceAmount(purchase.products.first()),
                                getAppSkuDetailItemCurrencyCode(purchase.products.first())
                        )
                )
                //to consume the purchase
                // to be able to buy it again
                handlePurchase(purchase)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                Timber.w("testing BillingRepository ${billingResult.debugMessage}")

            else -> Timber.e("testing BillingRepository ${billingResult.debugMessage}")
        }
    }

    private fun queryOneTimeProducts() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                BillingItemsHelper.firstesListSku.filterNotNull().map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
            ).build()

        // The callback does not check billingResult and replaces appSkuDetails with whatever list
        // it receives.
        playStoreBillingClient.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, skuDetailsList ->
            appSkuDetails = skuDetailsList
            // Prices are written in place on the shared items; a sku missing from the returned
            // details gets an empty price.
            BillingItemsHelper.billingItems.forEach {
                it.price = getAppSkuDetailItemPrice(it.sku)
            }
            // Passes the same list back, so the helper keeps the list whose items were just
            // updated.
            BillingItemsHelper.updateItems(BillingItemsHelper.billingItems)
            queryProductListener?.afterProductsQuery()
            Timber.d("testing appSkuDetails $appSkuDetails" )
        }
    }

    /**
     * Does nothing when the sku has no loaded details, for example before the product query
     * returns.
     */
    fun launchPurchaseFlow(activity: Activity, itemSku: String) {
        appSkuDetails.firstOrNull {
            it.productId == itemSku
        }?.let {
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .build()
                )
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
            playStoreBillingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    /**
     * Looks the sku up by product id; an unknown or null sku gives an empty string.
     */
    private fun getAppSkuDetailItemPrice(sku: String?): String {
        return appSkuDetails.firstOrNull {
            it.productId == sku
        }?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }

    /**
     * The amount is in micros as a double, so a price of 0.99 gives 990000.0; a sku without
     * details gives -1.0.
     */
    private fun getAppSkuDetailItemPriceAmount(sku: String): Double {
        return appSkuDetails.firstOrNull {
            it.productId == sku
        }?.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble() ?: -1.0
    }

    private fun getAppSkuDetailItemCurrencyCode(sku: String): String {
        return appSkuDetails.firstOrNull {
            it.productId == sku
        }?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
    }

    /**
     * Consuming by purchase token lets the same pack be bought again; a failed consume is only
     * left unlogged and is not retried here.
     */
    private fun handlePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        playStoreBillingClient.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode  == BillingClient.BillingResponseCode.OK) {
                Timber.d("testing consumeAsync for ${purchase.products.first()} success")
            }
        }
    }

}
