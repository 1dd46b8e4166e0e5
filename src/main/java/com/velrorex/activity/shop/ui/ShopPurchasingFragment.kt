/*
 * Shows a shop screen with two lists: activation items built from UnlockHelper, and credit packs
 * built from the view model's billing items. Tapping an activation item, or arriving with a SKU in
 * the host activity's intent under "ITEM_TO_BUY_KEY", opens a confirmation dialog that asks the
 * view model to unlock the item with credits. Tapping a credit pack starts a purchase through the
 * view model. Three LiveData streams report unlock and purchase progress; they drive one shared
 * LoadingDialog and one shared dialog field, and the first entry of syncingWorkInfo decides when
 * the loading dialog closes and the lists refresh.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.velrorex.R
import com.velrorex.activity.shop.adapter.ShopPurchasingAdapter
import com.velrorex.activity.shop.unlock.models.ActivationItem
import com.velrorex.activity.shop.unlock.utils.asActivationItems
import com.velrorex.activity.shop.viewmodel.ShopPurchasingViewModel
import com.velrorex.databinding.FragmentShopPurchasingBinding
import com.velrorex.utils.createUnlockItemDialog
import com.renririx.login.FirsteAppLogin
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.adapter.ShopFirstesAdapter
import com.renririx.login.shop.billing.asBillingTopDials
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.userprefs.IUserPrefs
import com.renririx.login.utils.userprefs.UserPrefs
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.createRatingDialog
import com.renririx.login.utils.gone
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import java.net.HttpURLConnection
import java.util.Locale
import timber.log.Timber

/**
 * The layout is inflated by the Fragment constructor from the layout id, so onViewCreated only
 * binds to the view that already exists.
 */
class ShopPurchasingFragment : Fragment(R.layout.fragment_shop_purchasing) {

    /**
     * Holds at most one open confirmation, top-up or rating dialog. Every place that opens one
     * cancels the previous dialog first, and each button handler sets this back to null.
     */
    private var dialog : AlertDialog? = null
    private lateinit var userPrefs: IUserPrefs
    private lateinit var loadingDialog : LoadingDialog

    private lateinit var shopPurchasingAdapter : ShopPurchasingAdapter
    private lateinit var shopFirstesAdapter: ShopFirstesAdapter

    private val shopPurchasingViewModel: ShopPurchasingViewModel by viewModels()

    /**
     * Nullable reference that onDestroy clears; the lateinit copy below is what onViewCreated
     * works with.
     */
    private var purchasingBinding : FragmentShopPurchasingBinding? = null
    private lateinit var binding : FragmentShopPurchasingBinding
    /**
     * Set only when the chosen item's SKU is "activated002", and never cleared afterwards. After a
     * successful sync it decides the boolean passed to turnOnT9.
     */
    private var activationSku = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        purchasingBinding = FragmentShopPurchasingBinding.bind(view)
        binding = purchasingBinding!!
        loadingDialog = LoadingDialog(requireContext())
        userPrefs = UserPrefs(requireContext())
        val items = UnlockHelper.getUnlockItems().asActivationItems()
        // A missing extra becomes the text "null" through Kotlin's nullable toString, and that
        // text is what the SKU lookup receives.
        val itemFromActivation = activity?.intent?.getSerializableExtra("ITEM_TO_BUY_KEY")
        val itemFromActivationObject = UnlockHelper.getUnlockItemBySku(itemFromActivation.toString())
        val itemType = itemFromActivationObject?.itemType
        val itemSku = itemFromActivationObject?.sku
        // Only items of type Premiums open the unlock dialog on arrival; any other type is only
        // logged.
        if (itemFromActivationObject != null && itemType == ItemTypes.Premiums) {
            if (itemFromActivationObject.sku == "activated002")
                activationSku = itemFromActivationObject.sku
            dialog?.cancel()
            // The first lambda confirms and unlocks with credits, and the second one dismisses.
            // The currency name is lowercased with Locale.ROOT so the text sent does not change
            // with the device language.
            dialog = createUnlockItemDialog(requireActivity(),itemFromActivationObject, {
                dialog?.let { dialog ->
                    shopPurchasingViewModel.unlockItem(itemFromActivationObject.sku, CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT))
                    timber.log.Timber.d("Billing unlock item ShopPurchasingFragment")
                    dialog.cancel()
                }
                dialog = null
            }, {
                dialog?.cancel()
                dialog = null
            })
            dialog?.show()
        }else{
            timber.log.Timber.d("Billing ShopPurchasingFragment itemtype - $itemType, itemsku -  $itemSku")
        }
        // Removing the extra keeps the dialog from opening again when the view is recreated while
        // the same activity intent is still in place.
        activity?.intent?.removeExtra("ITEM_TO_BUY_KEY")

        // Handles each unlock status in turn: no connection shows a toast, ERROR closes loading
        // and reports, LOADING shows progress, and SUCCESS updates the balance and waits for sync.
        shopPurchasingViewModel.itemUnlockState.observe(viewLifecycleOwner) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                val msg = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(msg)
            }
            if (state.status == ResourceStatus.ERROR) {
                val error = state.errorCode
                loadingDialog.dismiss()
                error?.let {
                    // HTTP 402 opens the not-enough-credits dialog. Its first button buys
                    // "firste_credits_005" and its second buys "firste_credits_020". Any other
                    // error code is turned into a message by NetworkErrorUtils and shown as a
                    // toast.
                    if(it == HttpURLConnection.HTTP_PAYMENT_REQUIRED){
                        dialog?.cancel()
                        dialog = createNotEnoughFirsteDialog(requireActivity(), {
                            dialog?.let { dialog ->
                                shopPurchasingViewModel.buy(requireActivity(), "firste_credits_005")
                                dialog.cancel()
                            }
                            dialog = null
                        }, {
                            dialog?.let { dialog ->
                                shopPurchasingViewModel.buy(requireActivity(), "firste_credits_020")
                                dialog.cancel()
                            }
                            dialog = null
                        }, {
                            dialog?.cancel()
                            dialog = null
                        })
                        dialog?.show()
                    }else
                        showErrorToastLongIfCan(NetworkErrorUtils.getProperErrorMessage(it, requireContext()))
                }
            }
            if (state.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                loadingDialog.show()
            }
            if (state.status == ResourceStatus.SUCCESS) {
                // A SUCCESS with null data does nothing, so the loading dialog stays open.
                state.data?.let { unlockResult ->
                    val credits = unlockResult.credits
                    val gems = unlockResult.gems
                    // The balance is written from the unlock result at once, before the sync work
                    // finishes.
                    updateUserBalance(credits, gems, requireContext())
                    // Only the first WorkInfo in the list counts. For example, with [RUNNING],
                    // loading closes but nothing refreshes; a later emission of [SUCCEEDED]
                    // redraws the lists. An empty or null list only closes the loading dialog.
                    shopPurchasingViewModel.syncingWorkInfo.observe(viewLifecycleOwner) { listOfWorkInfo ->
                        if (listOfWorkInfo.isNullOrEmpty()) {
                            Timber.d("worker listOfWorkInfo null")
                            loadingDialog.dismiss()
                            return@observe
                        }
                        loadingDialog.dismiss()
                        val workInfo: WorkInfo = listOfWorkInfo[0]
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            // Both adapters are redrawn in full with notifyDataSetChanged so every
                            // row shows the state after the unlock.
                            shopPurchasingAdapter.notifyDataSetChanged()
                            shopFirstesAdapter.notifyDataSetChanged()
                            // Passes true only if "activated002" was chosen at some point during
                            // this fragment's life.
                            shopPurchasingViewModel.turnOnT9(activationSku == "activated002")
                            // The rating prompt appears only while the stored flag is false.
                            // Accepting sets it to true; declining writes false, so the prompt can
                            // return after the next successful sync.
                            if (!userPrefs.getMarketRateRequested()) {
                                dialog?.cancel()
                                dialog = createRatingDialog(
                                    requireActivity(),
                                    {
                                        dialog?.let { rateDialog ->
                                            userPrefs.setMarketRateRequested(true)
                                            val intent =
                                                Intent(Intent.ACTION_VIEW, Uri.parse(FirsteAppLogin.googlePlayURL))
                                            // Checking resolveActivity avoids an
                                            // ActivityNotFoundException when no installed app
                                            // handles the store link.
                                            if (intent.resolveActivity(requireContext().packageManager) != null) {
                                                startActivity(intent)
                                            }
                                            rateDialog.cancel()
                                        }
                                        dialog = null
                                    },
                                    {
                                        dialog?.let { rateDialog ->
                                            userPrefs.setMarketRateRequested(false)
                                            rateDialog.cancel()
                                        }
                                        dialog = null
                                    })
                                dialog?.show()
                            }
                        }
                    }

                }
            }
        }

        // Each purchase this stream emits is passed on to updateBilling.
        shopPurchasingViewModel.itemPurchasedUpdateState.observe(viewLifecycleOwner) { purchase ->
            shopPurchasingViewModel.updateBilling(purchase)
        }
        shopPurchasingViewModel.purchaseUpdateState.observe(viewLifecycleOwner) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                val msg = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(msg)
            }
            if (state.status == ResourceStatus.LOADING) {
                // A fresh LoadingDialog replaces the field here, so later dismiss calls, including
                // those on the unlock path, act on this newest instance.
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }
            // Whether the status is ERROR or SUCCESS, the loading dialog closes once the first
            // sync WorkInfo is SUCCEEDED, or at once if the list is empty or null. Any other work
            // state leaves it open.
            if (state.status == ResourceStatus.ERROR) {
                shopPurchasingViewModel.syncingWorkInfo.observe(viewLifecycleOwner) { listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()) {
                        loadingDialog.dismiss()
                        return@observe
                    }
                    val workInfo: WorkInfo = listOfWorkInfo[0]
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        loadingDialog.dismiss()
                    }
                }
            }

            if (state.status == ResourceStatus.SUCCESS) {
               // A SUCCESS whose data is null starts no sync observation, so the loading dialog
               // from LOADING stays up.
               state.data?.let {
                   shopPurchasingViewModel.syncingWorkInfo.observe(viewLifecycleOwner) { listOfWorkInfo ->
                       if (listOfWorkInfo.isNullOrEmpty()) {
                           loadingDialog.dismiss()
                           return@observe
                       }
                       val workInfo: WorkInfo = listOfWorkInfo[0]
                       if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                           loadingDialog.dismiss()
                       }
                   }
               }
            }
        }

        // Description taps are accepted but do nothing. Activation taps follow the same
        // confirm-then-unlock flow as the intent path, but without the Premiums type check.
        shopPurchasingAdapter = ShopPurchasingAdapter(object : ShopPurchasingAdapter.OnItemClickListener {
            override fun onDescriptionClick(selectedItem : ActivationItem) {

            }
            override fun onActivationClick(selectedItem : ActivationItem) {
                if (selectedItem.sku == "activated002")
                    activationSku = selectedItem.sku
                dialog?.cancel()
                dialog = createUnlockItemDialog(requireActivity(), selectedItem, {
                    dialog?.let { dialog ->
                        shopPurchasingViewModel.unlockItem(selectedItem.sku, CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT))
                        dialog.cancel()
                    }
                    dialog = null
                }, {
                    dialog?.cancel()
                    dialog = null
                })
                dialog?.show()
            }

        })
        // The activation list is filled once from the items mapped at the start; it is not rebuilt
        // when the unlock state changes.
        shopPurchasingAdapter.activationItems = items
        binding.activationsList.layoutManager =  LinearLayoutManager(requireContext())
        binding.activationsList.adapter = shopPurchasingAdapter
        // A credit pack tap with a null SKU is ignored; otherwise the purchase flow starts for
        // that SKU.
        shopFirstesAdapter = ShopFirstesAdapter(object : ShopFirstesAdapter.OnItemClickListener {

            override fun onItemClick(selectedSku : String?) {
                selectedSku?.let {
                    shopPurchasingViewModel.buy(requireActivity(), selectedSku)
                }
            }

        })

        binding.topSubscriptionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.topSubscriptionsList.adapter = shopFirstesAdapter

        // Billing items are mapped through asBillingTopDials. A non-empty result fills the credit
        // list and shows it with its header; an empty one hides both.
        shopPurchasingViewModel.billingItems.observe(viewLifecycleOwner) { result ->
            result.forEach {
                Timber.d("ShopPurchasingFragment billingItems " + it.sku)
            }
            val creditItems = result.asBillingTopDials()
            if(creditItems.isNotEmpty()) {
                shopFirstesAdapter.creditItems = creditItems
                shopFirstesAdapter.notifyDataSetChanged()
                binding.topSubscriptionsList.show()
                binding.activationTopDeals.show()
            }
            else{
                binding.topSubscriptionsList.gone()
                binding.activationTopDeals.gone()
            }
        }
    }

    override fun onDestroy() {
        // Drops the nullable binding reference when the fragment itself is destroyed.
        purchasingBinding = null
        super.onDestroy()
    }
}
