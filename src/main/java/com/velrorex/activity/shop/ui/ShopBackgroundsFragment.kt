/*
 * Shows a two-column grid of background themes built from the unlock catalogue, and lets the user
 * unlock one with credits, set it as the default, or open its description. When the view is
 * created, it checks the host activity's intent for a preselected item and offers the unlock
 * dialog at once if that item is a background. Unlock and credit-purchase results arrive through
 * the view model's LiveData. They drive one shared loading dialog, error toasts, a
 * not-enough-credits dialog that starts a credit pack purchase, and adapter refreshes once sync
 * work reports success. One dialog field holds whichever confirmation is open, so each new dialog
 * cancels the previous one first.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.velrorex.R
import com.velrorex.activity.shop.adapter.ActivationsThemesAdapter
import com.velrorex.activity.shop.unlock.models.ThemeItem
import com.velrorex.activity.shop.unlock.utils.asThemeItems
import com.velrorex.activity.shop.viewmodel.ShopBackgroundViewModel
import com.velrorex.databinding.ActivityItemActivateBinding
import com.velrorex.utils.createUnlockItemDialog
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.GridDecorator
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.userprefs.IUserPrefs
import com.renririx.login.utils.userprefs.UserPrefs
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import java.net.HttpURLConnection
import java.util.Locale
import timber.log.Timber

class ShopBackgroundsFragment : Fragment(R.layout.activity_item_activate) {


    companion object {
        /**
         * Extra keys that carry the chosen item's sku and its item type to
         * ItemDescriptionActivity.
         */
        private const val PREMIUM_ITEM_SKU = "PREMIUM_ITEM_SKU"
        private const val PREMIUM_ITEM_KEY = "PREMIUM_ITEM_KEY"
    }

    /**
     * Nullable copy of the binding that onDestroy clears; the rest of the fragment reads the
     * non-null lateinit binding below.
     */
    private var backgroundBinding: ActivityItemActivateBinding? = null
    private lateinit var binding: ActivityItemActivateBinding
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var adapterThemes: ActivationsThemesAdapter
    private lateinit var itemClick: ActivationsThemesAdapter.OnItemClick
    /**
     * Built once when the fragment is constructed by converting every unlock item to a ThemeItem;
     * nothing in this fragment reassigns it.
     */
    private var themes: List<ThemeItem> = UnlockHelper.getUnlockItems().asThemeItems()
    private lateinit var userPrefs: IUserPrefs
    /**
     * The only open confirmation dialog. Every path cancels it before replacing it and sets it to
     * null once a button handles it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var shopBackgroundViewModel: ShopBackgroundViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundBinding = ActivityItemActivateBinding.bind(view)
        backgroundBinding?.let {
            binding = it
        }

        shopBackgroundViewModel = ViewModelProvider(this).get(ShopBackgroundViewModel::class.java)
        loadingDialog = LoadingDialog(requireContext())
        userPrefs = UserPrefs(requireContext())


        // With no extra, itemToBuy is null and toString() gives the text "null", which is passed
        // to the lookup. Only a result whose type is Background opens the dialog.
        val itemToBuy = activity?.intent?.getSerializableExtra("ITEM_TO_BUY_KEY")
        val itemToBuyData = UnlockHelper.getUnlockItemBySku(itemToBuy.toString())
        if (itemToBuyData?.itemType == ItemTypes.Background) {
            dialog?.cancel()
            dialog = createUnlockItemDialog(requireActivity(),
                itemToBuyData,
                {
                    // The unlock runs only while the dialog field is still set, so a callback
                    // firing after the field was cleared does nothing.
                    dialog?.let {
                        shopBackgroundViewModel
                            .unlockItem(
                                itemToBuyData.sku,
                                CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                            )
                        Timber.d("Billing inlock item ShopBackgroundsFragment")
                        it.cancel()
                    }
                    dialog = null
                },
                {
                    dialog?.cancel()
                    dialog = null
                }
            )
            dialog?.show()
        } else {
            Timber.d("Billing ShopBackgroundsFragment itemtype - $itemToBuy")
        }


        // A state is checked against each status in turn. NOCONNECTION shows a toast and leaves
        // any loading dialog as it is, while ERROR and SUCCESS both dismiss it.
        shopBackgroundViewModel.itemUnlockState.observe(viewLifecycleOwner) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (state.status == ResourceStatus.ERROR) {
                loadingDialog.dismiss()
                state.errorCode?.let { errorCode ->

                    if (errorCode == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                        dialog?.cancel()
                        // The three callbacks buy the "firste_credits_005" pack, buy the
                        // "firste_credits_020" pack, or just close. Each one clears the dialog
                        // field.
                        dialog = createNotEnoughFirsteDialog(requireActivity(),
                            {
                                dialog?.let {
                                    requireActivity().let { activity ->
                                        shopBackgroundViewModel.buy(
                                            activity,
                                            "firste_credits_005"
                                        )
                                    }
                                    it.cancel()
                                }
                                dialog = null
                            }, {
                                dialog?.let {
                                    requireActivity().let { activity ->
                                        shopBackgroundViewModel.buy(
                                            activity, "firste_credits_020"
                                        )
                                    }
                                    it.cancel()
                                }
                                dialog = null
                            }, {
                                dialog?.cancel()
                                dialog = null
                            }
                        )
                        dialog?.show()
                    } else {
                        // Any other code becomes a toast with a mapped message. If errorCode is
                        // null, the loading dialog is only dismissed.
                        showErrorToastLongIfCan(
                            NetworkErrorUtils.getProperErrorMessage(
                                errorCode,
                                requireContext()
                            )
                        )
                    }
                }

            }

            if (state.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                loadingDialog.show()
            }

            // On success the new credits and gems are stored right away. The loading dialog is
            // dismissed immediately, while the list refresh waits for the sync work.
            if (state.status == ResourceStatus.SUCCESS) {
                state.data?.let { data ->
                    updateUserBalance(data.credits, data.gems, requireContext())
                    // Observers are removed before a new one is added, so repeated successes do
                    // not stack observers that each refresh the adapter.
                    shopBackgroundViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                    shopBackgroundViewModel.syncingWorkInfo.observe(
                        viewLifecycleOwner
                    ) { listOfWorkInfo ->
                        if (listOfWorkInfo.isNullOrEmpty()) {
                            Timber.d("worker listOfWorkInfo null")
                        } else {
                            // Only the first WorkInfo in the list is checked. Any state other than
                            // SUCCEEDED is ignored until the LiveData emits again.
                            val workInfo = listOfWorkInfo[0]
                            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                adapterThemes.notifyDataSetChanged()
                            }
                        }
                    }

                }
                loadingDialog.dismiss()
            }
        }

        // Each purchase result from billing is passed straight back to the view model, which
        // reports progress through purchaseUpdateState.
        shopBackgroundViewModel.itemPurchasedUpdateState.observe(viewLifecycleOwner) { purchase ->
            shopBackgroundViewModel.updateBilling(purchase)
        }

        shopBackgroundViewModel.purchaseUpdateState.observe(viewLifecycleOwner) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (state.status == ResourceStatus.LOADING) {
                // A fresh LoadingDialog replaces the field, so later dismiss calls from either
                // observer act on this instance.
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }

            if (state.status == ResourceStatus.ERROR) {
                // After an error, the loading dialog stays up until the sync work list is empty or
                // its first entry has SUCCEEDED.
                shopBackgroundViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                shopBackgroundViewModel.syncingWorkInfo.observe(
                    viewLifecycleOwner
                ) { listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()) {
                        loadingDialog.dismiss()
                    } else {
                        val workInfo = listOfWorkInfo[0]
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()
                        }
                    }
                }

            }

            if (state.status == ResourceStatus.SUCCESS) {
                // SUCCESS with null data skips this block, which leaves the loading dialog from
                // the LOADING state showing.
                state.data?.let {
                    shopBackgroundViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                    shopBackgroundViewModel.syncingWorkInfo.observe(
                        viewLifecycleOwner
                    ) { listOfWorkInfo ->
                        if (listOfWorkInfo.isNullOrEmpty()) {
                            loadingDialog.dismiss()
                        } else {
                            val workInfo = listOfWorkInfo[0]
                            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }


        // Assigned before the adapter is created because the adapter receives this handler in its
        // constructor.
        itemClick = object : ActivationsThemesAdapter.OnItemClick {
            override fun itemBuyClick(selectedItem: ThemeItem) {
                dialog?.cancel()
                dialog = createUnlockItemDialog(requireActivity(),
                    selectedItem,
                    {
                        // Credits are always the currency used, written as the lowercase enum name
                        // using Locale.ROOT so the text does not depend on the device locale.
                        dialog?.let {
                            shopBackgroundViewModel
                                .unlockItem(
                                    selectedItem.sku,
                                    CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                                )
                            it.cancel()
                        }
                        dialog = null
                    },
                    {
                        dialog?.cancel()
                        dialog = null
                    }
                )
                dialog?.show()
            }

            override fun itemSetAsDefaultClick(selectedItem: ThemeItem) {
                // Only the saved theme name changes. Every row is redrawn because the adapter,
                // which holds userPrefs, decides how each row shows default status.
                userPrefs.setDefaultThemeName(selectedItem.name)
                adapterThemes.notifyDataSetChanged()
            }

            override fun itemDescriptionClick(selectedItem: ThemeItem) {
                val intent = Intent(requireContext(), ItemDescriptionActivity::class.java)
                // NEW_TASK lets the description activity start from whatever context
                // requireContext returns.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(PREMIUM_ITEM_SKU, selectedItem.sku)
                intent.putExtra(PREMIUM_ITEM_KEY, ItemTypes.Background)
                startActivity(intent)
            }
        }


        // userPrefs and itemClick must already be initialised here, since both are lateinit and
        // are handed to the adapter.
        adapterThemes = ActivationsThemesAdapter(userPrefs, itemClick)
        adapterThemes.setThemeList(themes)

        binding.activationItemsList.let {
            it.layoutManager =
                object : GridLayoutManager(requireContext(), 2) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        lp.width = (width * 0.438).toInt()
                        return true
                    }
                }
            // Item spacing comes from the padding_16 dimension in pixels, truncated to an Int.
            val itemDecorator = GridDecorator(
                it.resources.getDimension(R.dimen.padding_16)
                    .toInt()
            )
            it.addItemDecoration(itemDecorator)
            it.adapter = adapterThemes
        }

    }

    override fun onDestroy() {
        // don't forget to null the binding
        backgroundBinding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row each time the fragment resumes, so values the adapter reads, such as
        // the default theme, are read again after returning from another screen.
        adapterThemes.notifyDataSetChanged()
    }

}
