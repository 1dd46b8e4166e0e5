/*
 * Shows sound items in a two-column grid that the user can unlock with credits, and drives the
 * unlock and credit-purchase flows through ShopSoundViewModel. When the view is created, it may
 * open an unlock dialog straight away for a sound item whose sku came in on the host activity's
 * intent. It then observes three LiveData streams: unlock state, purchased-item updates and
 * purchase-update state, which drive a shared loading dialog. The `dialog` field tracks one
 * AlertDialog at a time, and opening a new dialog cancels the old one first. After an unlock
 * succeeds, the grid redraws once the first WorkInfo of the sync work reports SUCCEEDED.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.velrorex.R
import com.velrorex.activity.shop.adapter.ActivationsSoundAdapter
import com.velrorex.activity.shop.unlock.models.SoundItem
import com.velrorex.activity.shop.unlock.utils.asSoundItems
import com.velrorex.activity.shop.viewmodel.ShopSoundViewModel
import com.velrorex.databinding.ActivityItemActivateBinding
import com.velrorex.utils.createUnlockItemDialog
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.GridDecorator
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import java.util.Locale
import timber.log.Timber

class ShopSoundsFragment : Fragment(R.layout.activity_item_activate) {

    /**
     * Nullable holder of the view binding, cleared in onDestroy; `binding` is the non-null copy
     * used by the rest of onViewCreated.
     */
    private var soundBinding: ActivityItemActivateBinding? = null
    private lateinit var binding: ActivityItemActivateBinding
    private lateinit var loadingDialog: LoadingDialog
    /**
     * The confirmation dialog now on screen, or null. Button callbacks act only while this is
     * non-null, then reset it, so a click on an already-closed dialog does nothing.
     */
    private var dialog: AlertDialog? = null
    private lateinit var adapterSounds: ActivationsSoundAdapter
    /**
     * Built once when the fragment is created, by mapping UnlockHelper's unlock items to sound
     * items; it is handed to the adapter in onViewCreated.
     */
    private var soundItems = UnlockHelper.getUnlockItems().asSoundItems()

    private lateinit var shopSoundViewModel: ShopSoundViewModel

    companion object {
        /**
         * Extra keys used when opening ItemDescriptionActivity.
         */
        private const val PREMIUM_ITEM_KEY = "PREMIUM_ITEM_KEY"
        private const val PREMIUM_ITEM_SKU = "PREMIUM_ITEM_SKU"
    }

    /**
     * Wires up the binding, view model and loading dialog, offers any item passed in by the
     * caller, registers the observers and then sets up the grid. The lateinit fields used by the
     * callbacks and by onResume are assigned here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundBinding = ActivityItemActivateBinding.bind(view)
        binding = soundBinding!!
        // Create the view model
        shopSoundViewModel = ViewModelProvider(this).get(ShopSoundViewModel::class.java)
        // Create the dialog with loading message (default)
        loadingDialog = LoadingDialog(requireContext())

        // item passed in by the caller that should be offered for unlocking right away
        val intent = activity?.intent
        // Kotlin's toString on a null value gives the text "null", so a missing extra is looked up
        // as that sku.
        val serializableExtra = intent?.getSerializableExtra("ITEM_TO_BUY_KEY")
        val soundItem = UnlockHelper.getUnlockItemBySku(serializableExtra.toString())
        val itemType = soundItem?.itemType
        // Only sound-type items open a dialog here; unknown skus and other item types are only
        // logged.
        if (soundItem != null && itemType == ItemTypes.Sound) {
            dialog?.cancel()

            // The first lambda confirms and the second dismisses. Both read `dialog` when clicked,
            // by which time the assignment below has stored this dialog.
            val unlockDialog = createUnlockItemDialog(requireActivity(), soundItem, {
                dialog?.let { dialog ->
                    val sku = soundItem.sku
                    // Lowercasing with Locale.ROOT keeps the currency text the same on every
                    // device locale. Under a Turkish locale, for example, 'I' would otherwise
                    // become a dotless 'ı'.
                    val credits = CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                    shopSoundViewModel.unlockItem(sku, credits)
                    Timber.d("Billing unlock item ShopSoundsFragment")
                    dialog.cancel()
                }
                dialog = null
            }, {
                dialog?.cancel()
                dialog = null
            })
            unlockDialog.show()
            dialog = unlockDialog
        } else {
            Timber.d("Billing ShopSoundsFragment itemtype - $serializableExtra")
        }
        // The statuses are checked by separate ifs, so each emission runs at most one branch.
        shopSoundViewModel.itemUnlockState.observe(viewLifecycleOwner, { unlockItemState ->
            if (unlockItemState.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (unlockItemState.status == ResourceStatus.ERROR) {
                val errorCode = unlockItemState.errorCode
                // The loading dialog shown for LOADING is closed before any error dialog or toast
                // appears.
                loadingDialog.dismiss()
                errorCode?.let { code ->
                    // 402: not enough credits to unlock the item
                    if (code == 402) {
                        dialog?.cancel()
                        // Takes three callbacks: two buy options that start the purchase flow with
                        // different skus, and a dismiss.
                        val notEnoughCreditsDialog = createNotEnoughFirsteDialog(
                            requireActivity(),
                            {
                                dialog?.let {
                                    // purchase flow
                                    shopSoundViewModel.buy(requireActivity(), "firste_credits_005")
                                    it.cancel()
                                }
                                dialog = null
                            },
                            {
                                dialog?.let {
                                    // purchase flow
                                    shopSoundViewModel.buy(requireActivity(), "firste_credits_020")
                                    it.cancel()
                                }
                                dialog = null
                            },
                            {
                                dialog?.cancel()
                                dialog = null
                            })
                        notEnoughCreditsDialog.show()
                        dialog = notEnoughCreditsDialog
                    } else {
                        // Any other error code becomes a message through NetworkErrorUtils.
                        showErrorToastLongIfCan(
                            NetworkErrorUtils.getProperErrorMessage(code, requireContext()))
                    }
                }
            }
            if (unlockItemState.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                loadingDialog.show()
            }
            if (unlockItemState.status == ResourceStatus.SUCCESS) {
                // update balances
                unlockItemState.data?.let { userBalance ->
                    updateUserBalance(userBalance.credits, userBalance.gems, requireContext())
                    // Removing this owner's observers before observing again keeps repeated
                    // successes from stacking duplicate sync observers.
                    shopSoundViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                    shopSoundViewModel.syncingWorkInfo.observe(viewLifecycleOwner, Observer {
                        // Only the first WorkInfo in the list is checked. The grid redraws when it
                        // reaches SUCCEEDED, and an empty or null list is only logged.
                        if (it != null && it.isNotEmpty()) {
                            if (it[0].state == WorkInfo.State.SUCCEEDED) {
                                adapterSounds.notifyDataSetChanged()
                            }
                        } else {
                            Timber.d("worker listOfWorkInfo null")
                        }
                    })
                }
                // Dismissed whether or not the success carried balance data.
                loadingDialog.dismiss()
            }
        })
        // Each purchased-item update is passed straight back to the view model to update billing.
        shopSoundViewModel.itemPurchasedUpdateState.observe(
            viewLifecycleOwner, { updateBillingState ->
                shopSoundViewModel.updateBilling(updateBillingState)
            })
        shopSoundViewModel.purchaseUpdateState.observe(viewLifecycleOwner, { updateNetState ->
            if (updateNetState.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (updateNetState.status == ResourceStatus.LOADING) {
                // Replaces the field with a fresh dialog that shows the balance-update message.
                // Later dismiss calls here and in the unlock observer act on this new instance.
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }
            if (updateNetState.status == ResourceStatus.ERROR) {
                // On error, the loading dialog stays up until the first sync WorkInfo succeeds, or
                // until the list is null or empty.
                shopSoundViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                shopSoundViewModel.syncingWorkInfo.observe(viewLifecycleOwner, Observer {
                    if (it != null && it.isNotEmpty()) {
                        if (it[0].state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()
                        }
                    } else {
                        loadingDialog.dismiss()
                    }
                })
            }
            // The loading dialog is handed to the sync observer only when the success carries
            // data.
            if (updateNetState.status == ResourceStatus.SUCCESS) {
                if (updateNetState.data != null) {
                    shopSoundViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                    shopSoundViewModel.syncingWorkInfo.observe(viewLifecycleOwner, Observer {
                        if (it != null && it.isNotEmpty()) {
                            if (it[0].state == WorkInfo.State.SUCCEEDED) {
                                loadingDialog.dismiss()
                            }
                        } else {
                            loadingDialog.dismiss()
                        }
                    })
                }
            }
        })

        // Grid callbacks: buying opens the same unlock dialog as the intent path, for the tapped
        // item.
        val onItemClick = object : ActivationsSoundAdapter.OnItemClick {
            override fun itemBuyClick(selectedItem: SoundItem) {
                dialog?.cancel()
                val unlockDialog = createUnlockItemDialog(requireActivity(),
                    selectedItem,
                    {
                        dialog?.let { dialog ->
                            shopSoundViewModel.unlockItem(selectedItem.sku,
                                CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                            )
                            dialog.cancel()
                        }
                        dialog = null
                    },
                    {
                        dialog?.cancel()
                        dialog = null
                    })
                unlockDialog.show()
                dialog = unlockDialog
            }

            override fun itemDescriptionClick(selectedItem: SoundItem) {
                val intent = Intent(requireContext(), ItemDescriptionActivity::class.java)
                // NEW_TASK lets the description activity start from the fragment's context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra(PREMIUM_ITEM_SKU, selectedItem.sku)
                // The item type travels as a serializable extra next to the sku.
                intent.putExtra(PREMIUM_ITEM_KEY, ItemTypes.Sound)
                startActivity(intent)
            }
        }
        adapterSounds = ActivationsSoundAdapter(onItemClick)
        adapterSounds.setSoundList(soundItems)
        binding.activationItemsList.let {
            @Suppress("LeakingThis")
            it.layoutManager = object : GridLayoutManager(requireContext(), 2) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    // The item width comes from the list's own width: a 1000 px list gives (1000 *
                    // 0.438).toInt() = 438 px per item.
                    lp.width = (this.width * 0.438).toInt()
                    return true
                }
            }
            // The dimension resource comes in pixels, and toInt truncates it before GridDecorator
            // spaces the cells.
            val otherPadding = it.resources.getDimension(R.dimen.padding_16).toInt()
            it.addItemDecoration(GridDecorator(otherPadding))
            it.adapter = adapterSounds
        }
    }

    /**
     * Drops the binding holder before the fragment is destroyed.
     */
    override fun onDestroy() {
        soundBinding = null
        super.onDestroy()
    }

    /**
     * Redraws every row whenever the fragment resumes, for example after ItemDescriptionActivity
     * closes. adapterSounds is already set by then, because onViewCreated runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        adapterSounds.notifyDataSetChanged()
    }
}
