/*
 * Shows two gem-priced full-access offers, two weeks and one month, and swaps them for an
 * "activated" panel once either feature is active. onViewCreated picks the offer items from
 * UnlockHelper's list by expiry length. It then wires each buy button to a confirmation dialog
 * that calls the view model's unlockItem. The view model's itemUnlockState then drives the loading
 * dialog and error handling; on success it updates the balance and watches syncingWorkInfo, whose
 * success refreshes the layout and may show a rating prompt. A single dialog field holds whichever
 * alert is showing.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import com.velrorex.R
import com.velrorex.activity.shop.unlock.models.SubscriptionItem
import com.velrorex.activity.shop.viewmodel.ShopFreeAccessViewModel
import com.velrorex.databinding.FragmentShopFreeAccessBinding
import com.velrorex.utils.createUnlockItemDialog
import com.renririx.login.FirsteAppLogin
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.ui.GemsActivity
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.createNotEnoughGemsDialog
import com.renririx.login.utils.createRatingDialog
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.gone
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import com.renririx.login.utils.userprefs.IUserPrefs
import com.renririx.login.utils.userprefs.UserPrefs
import java.util.Locale
import timber.log.Timber

class ShopFreeAccessFragment : Fragment(R.layout.fragment_shop_free_access) {

    private lateinit var binding: FragmentShopFreeAccessBinding
    /**
     * Nullable alias of binding, set in onViewCreated and cleared in onDestroy.
     */
    private var screenFullHouseBinding: FragmentShopFreeAccessBinding? = null
    private lateinit var userPrefs: IUserPrefs
    private lateinit var shopFreeAccessViewModel: ShopFreeAccessViewModel

    private lateinit var loadingDialog: LoadingDialog
    /**
     * Shared slot for the current alert: each path cancels the old one before assigning a new one,
     * and button handlers reset it to null.
     */
    private var dialog: AlertDialog? = null

    /**
     * Filled by setPeriod; stays null when no FullHouse item falls in its duration range, and the
     * matching buy button then does nothing.
     */
    private var subscriptionTwoWeeks: SubscriptionItem? = null
    private var subscriptionOneMonth: SubscriptionItem? = null

    /**
     * Read once when the fragment is constructed, not on each view creation.
     */
    private val allItemsList = UnlockHelper.getUnlockItems()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentShopFreeAccessBinding.bind(view).also {
            screenFullHouseBinding = it
            binding = it
        }

        shopFreeAccessViewModel = ViewModelProvider(this).get(ShopFreeAccessViewModel::class.java)
        userPrefs = UserPrefs(requireContext())
        loadingDialog = LoadingDialog(requireContext())

        // Each FullHouse item is cast to SubscriptionItem, and the cast throws if one is not; when
        // several items share a range, the last one wins.
        for (item in allItemsList) {
            if (item.itemType == ItemTypes.FullHouse) {
                setPeriod(item as SubscriptionItem)
            }
        }

        with(binding) {
            // The 5 and 10 gem prices are fixed here, not read from the subscription items.
            captionTwoWeeksPrice.text = getString(R.string.balance_gems, 5)
            captionOneMonthPrice.text = getString(R.string.balance_gems, 10)

            // Statuses are tested with separate ifs, so each emission runs at most the one branch
            // matching its status.
            shopFreeAccessViewModel.itemUnlockState.observe(viewLifecycleOwner) { resource ->
                if (resource.status == ResourceStatus.NOCONNECTION)
                    showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
                if (resource.status == ResourceStatus.ERROR) {
                    val errorCode = resource.errorCode
                    loadingDialog.dismiss()
                    // A null code only dismisses the loading dialog; 402 offers a trip to
                    // GemsActivity; any other code shows NetworkErrorUtils' message.
                    when (errorCode) {
                        null -> {}
                        402 -> {
                            dialog?.cancel()
                            dialog = createNotEnoughGemsDialog(requireActivity(), {
                                // Acts only if this dialog is still the current one, then clears
                                // the slot either way.
                                dialog?.let {
                                    startActivity(Intent(requireContext(), GemsActivity::class.java))
                                    it.cancel()
                                }
                                dialog = null
                            }, {
                                dialog?.let {
                                    it.cancel()
                                }
                                dialog = null
                            }).apply { show() }
                        }
                        else -> showErrorToastLongIfCan(NetworkErrorUtils.getProperErrorMessage(errorCode, requireContext()))
                    }
                }
                if (resource.status == ResourceStatus.LOADING) {
                    loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                    loadingDialog.show()
                }
                if (resource.status == ResourceStatus.SUCCESS) {
                    val syncAll = resource.data

                    syncAll?.apply {
                        updateUserBalance(syncAll.credits, syncAll.gems, requireContext())

                        // Dropping earlier observers first keeps repeated successes from stacking
                        // several observers on syncingWorkInfo.
                        shopFreeAccessViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                        shopFreeAccessViewModel.syncingWorkInfo.observe(viewLifecycleOwner) { listOfWorkInfo ->
                            if (!listOfWorkInfo.isNullOrEmpty()) {
                                // Only the first WorkInfo is checked, and only SUCCEEDED triggers
                                // the prompt and setUI; other states are ignored.
                                if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                                    // Accepting stores true and opens the store page; declining
                                    // stores false, so the prompt can come back after the next
                                    // successful sync.
                                    if (!userPrefs.getMarketRateRequested()) {
                                        dialog?.cancel()
                                        dialog = createRatingDialog(requireActivity(), {
                                            dialog?.let {
                                                userPrefs.setMarketRateRequested(true)
                                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(FirsteAppLogin.googlePlayURL))
                                                // Starting the intent only when an activity resolves
                                                // it avoids ActivityNotFoundException on devices
                                                // with nothing to open the URL.
                                                if (intent.resolveActivity(requireContext().packageManager) != null) {
                                                    startActivity(intent)
                                                }

                                                it.cancel()
                                            }
                                            dialog = null
                                        }, {
                                            dialog?.let {
                                                userPrefs.setMarketRateRequested(false)
                                                it.cancel()
                                            }
                                            dialog = null
                                        }).apply { show() }
                                    }
                                    setUI()
                                }
                            } else
                                Timber.d("worker listOfWorkInfo null")
                        }
                    }

                    // Runs even when data is null, so the loading dialog never stays up after
                    // SUCCESS.
                    loadingDialog.dismiss()
                }
            }
            btnTwoWeeksFullAccess.setOnClickListener {
                // Tapping does nothing while the two-week feature is already active or no two-week
                // item was found.
                if (!isActivatedFeature("features_fullhouse_2_weeks")) {
                    subscriptionTwoWeeks?.let {
                        dialog?.cancel()
                        dialog = createUnlockItemDialog(requireActivity(), it, {
                            dialog?.let {
                                // Re-reads the field when confirmed and sends its sku with the
                                // lowercased GEMS currency name; the result arrives through
                                // itemUnlockState.
                                subscriptionTwoWeeks?.let { subscription ->
                                    shopFreeAccessViewModel.unlockItem(subscription.sku, CurrencyTypes.GEMS.toString().lowercase(Locale.getDefault()))
                                }

                                it.cancel()
                            }
                            dialog = null
                        }, {
                            dialog?.cancel()
                            dialog = null
                        }).apply { show() }
                    }
                }
            }
            // Same flow as the two-week button, for the one-month item.
            btnOneMonthFullAccess.setOnClickListener {
                if (!isActivatedFeature("features_fullhouse_1_month")) {
                    subscriptionOneMonth?.let {
                        dialog?.cancel()
                        dialog = createUnlockItemDialog(requireActivity(), it, {
                            dialog?.let {
                                subscriptionOneMonth?.let { subscription ->
                                    shopFreeAccessViewModel.unlockItem(subscription.sku, CurrencyTypes.GEMS.toString().lowercase(Locale.getDefault()))
                                }

                                it.cancel()
                            }
                            dialog = null
                        }, {
                            dialog?.cancel()
                            dialog = null
                        }).apply { show() }
                    }
                }
            }
        }
    }

    /**
     * Refreshing on resume shows the current activation state after returning from GemsActivity or
     * the store.
     */
    override fun onResume() {
        super.onResume()

        setUI()
    }

    /**
     * Only the nullable alias is cleared; the lateinit binding keeps its last value.
     */
    override fun onDestroy() {
        screenFullHouseBinding = null
        super.onDestroy()
    }

    /**
     * Sorts an item by secondsForExpire: 1,209,600 (two weeks) up to 2,591,999 becomes the
     * two-week offer, 2,592,000 (30 days) or more the one-month offer, and shorter items are
     * ignored.
     */
    private fun setPeriod(item: SubscriptionItem) {
        val weekInSeconds = 604800

        val twoWeeks = 2 * weekInSeconds
        val oneMonth = 30 * 24 * 60 * 60

        when (item.secondsForExpire) {
            in twoWeeks until oneMonth -> {
                subscriptionTwoWeeks = item
            }
        }
        if (item.secondsForExpire >= oneMonth) {
            subscriptionOneMonth = item
        }
    }

    /**
     * Hides both offers and shows the activated panel if either feature is active, otherwise the
     * reverse.
     */
    private fun setUI() {
        binding.run {
            val isActivatedTwoWeeks = isActivatedFeature("features_fullhouse_2_weeks")
            val isActivatedOneMonth = isActivatedFeature("features_fullhouse_1_month")

            // If both features are active, the two-week name wins; a missing item leaves the
            // caption empty.
            when {
                isActivatedTwoWeeks -> {
                    subscriptionActivatedType.text = subscriptionTwoWeeks?.let { getString(it.subscriptionName) }
                }

                isActivatedOneMonth -> {
                    subscriptionActivatedType.text = subscriptionOneMonth?.let { getString(it.subscriptionName) }
                }
            }
            if (isActivatedTwoWeeks || isActivatedOneMonth) {
                layoutTwoWeeks.gone()
                layoutOneMonth.gone()
                layoutSubscriptionActivated.show()
            } else {
                layoutTwoWeeks.show()
                layoutOneMonth.show()
                layoutSubscriptionActivated.gone()
            }
        }
    }
}
