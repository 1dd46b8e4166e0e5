/*
 * Ties the billing connection to the server-side record of a shop purchase. On creation it opens
 * the billing connection and registers two callbacks. Finished product queries publish the item
 * list from BillingItemsHelper, and completed purchases flow through _purchase into
 * _itemPurchasedUpdateState. buy starts a purchase and updateBilling reports one to
 * ShopRepository. The result of that request is mapped into _purchaseUpdateState, and a background
 * sync starts after success or error.
 */
package com.renririx.login.shop.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkManager
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.shop.model.BillingItem

open class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val billingRepository = BillingRepository(application)
    private val shopRepository: ShopRepository = ShopRepository(application)

    private val _billingItems = MutableLiveData<List<BillingItem>>()
    private val _purchase = MutableLiveData<ItemPurchase>()

    private val _itemPurchasedUpdateState = MediatorLiveData<ItemPurchase>()

    private val _purchaseUpdateState = MediatorLiveData<ApiResult<SyncAll>>()

    init {
        billingRepository.startDataSourceConnections()

        // setValue must run on the main thread, so this callback has to be invoked there; the
        // purchase callback below uses postValue, which may be called from any thread.
        billingRepository.queryProductsListener {
            _billingItems.value = BillingItemsHelper.billingItems
        }
        billingRepository.queryPurchaseListener { purchase: ItemPurchase ->
            _purchase.postValue(purchase)
        }
        // A MediatorLiveData observes its sources only while it has an active observer, so
        // purchases are forwarded only while something is watching getItemPurchasedUpdateState.
        _itemPurchasedUpdateState.addSource(_purchase) {
            _itemPurchasedUpdateState.setValue(it)
        }
    }

    //LiveDatas
    val getBillingItems: MutableLiveData<List<BillingItem>>
        get() {
            return _billingItems
        }
    val getItemPurchasedUpdateState: MediatorLiveData<ItemPurchase>
        get() {
            return _itemPurchasedUpdateState
        }
    val getPurchaseUpdateState: MediatorLiveData<ApiResult<SyncAll>>
        get() {
            return _purchaseUpdateState
        }

    /**
     * price is divided as a Double, so 4_990_000.0 becomes 4.99; products.first() throws if the
     * purchase lists no products.
     */
    fun updateBilling(purchasedItem: ItemPurchase) {

        val purchasePriceInSmallestCurrency = purchasedItem.price
        val purchasePrice = purchasePriceInSmallestCurrency / 1_000_000
        // asLiveData collects the flow only while the resulting LiveData is active, so the request
        // runs once getPurchaseUpdateState is observed through the mediator.
        val purchaseUpdateState = shopRepository.buyCredits(
            purchasedItem.purchase.products.first(),
            0,
            purchasedItem.purchase.originalJson,
            purchasedItem.purchase.signature,
            purchasePrice,
            purchasedItem.currencyCode
        ).asLiveData()

        obtainUpdateBillingState(purchaseUpdateState)
    }

    private fun obtainUpdateBillingState(responseState: LiveData<ApiResult<SyncAll>>?) {
        if (responseState == null) return
        // Every call adds another source to the same mediator, so results from earlier purchases
        // keep being relayed as well.
        _purchaseUpdateState.let { updateState ->
            updateState.addSource(responseState) { result ->
                when (result.status) {
                    // A background sync is started after both success and error, while loading and
                    // no-connection only pass the state on.
                    ResourceStatus.SUCCESS -> {
                        //initiate sync
                        val mWorkManager = WorkManager.getInstance(getApplication())
                        mWorkManager.startSyncing()
                        //update
                        updateState.setValue(ApiResult.success(result.data))
                    }

                    ResourceStatus.LOADING -> {
                        updateState.setValue(ApiResult.loading())
                    }

                    ResourceStatus.ERROR -> {
                        //initiate sync
                        val mWorkManager = WorkManager.getInstance(getApplication())
                        mWorkManager.startSyncing()
                        //update
                        updateState.setValue(ApiResult.error(result.errorCode!!, null))
                    }

                    ResourceStatus.NOCONNECTION -> {
                        updateState.setValue(ApiResult.noConnection())
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return
        }
    }

    /**
     * The outcome arrives later through the purchase callback registered in init, not as a return
     * value.
     */
    fun buy(activity: Activity, sku: String) {
        billingRepository.launchPurchaseFlow(activity, sku)
    }

    /**
     * Closes the connections opened in init.
     */
    fun stopBillingConnection() {
        billingRepository.endDataSourceConnections()
    }

}
