/*
 * Exposes the inherited billing item list and purchase states, plus the WorkInfo list of the
 * unique work "SYNC_DATA". The billing connection is stopped when the view model is cleared.
 */
package com.renririx.login.shop.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renririx.login.shop.billing.BillingViewModel

class ShopFirsteViewModel(application: Application) : BillingViewModel(application) {

    val billingItems = getBillingItems

    private val workManager = WorkManager.getInstance(application)
    /**
     * Tracks work by its unique name, so it reports that work whichever code enqueued it.
     */
    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    val itemPurchasedUpdateState = getItemPurchasedUpdateState

    val purchaseUpdateState = getPurchaseUpdateState

    override fun onCleared() {
        super.onCleared()
        stopBillingConnection()
    }
}
