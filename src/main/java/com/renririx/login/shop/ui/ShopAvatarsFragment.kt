/*
 * Shows the shop's avatars in a two-column grid and lets the user unlock, inspect or select one,
 * reacting to LiveData streams from ShopAvatarViewModel. On view creation the avatars come from
 * local storage into a list, and the adapter is built from that list. Adapter callbacks start
 * unlocks, selection or the description screen. Results come back through avatarSelectState,
 * itemUnlockState and purchaseUpdateState, and each success attaches a fresh observer to the
 * shared syncingWorkInfo stream. That observer refreshes the grid or closes the loading dialog
 * only once the first sync work item reports SUCCEEDED. One dialog field holds whichever
 * confirmation, top-up or rating dialog is open, and opening a new one cancels the old one.
 */
package com.renririx.login.shop.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.database.models.AvatarsModel
import com.renririx.login.databinding.FragmentShopAvatarsBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.adapter.ActivationsAvatarsAdapter
import com.renririx.login.shop.viewmodel.ShopAvatarViewModel
import com.renririx.login.unlock.models.ItemAvatarUnlockModel
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.GridDecorator
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.userprefs.IUserPrefs
import com.renririx.login.utils.userprefs.UserPrefs
import com.renririx.login.utils.getAllAvatars
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.updateUserBalance
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showMessageToastLongIfCan
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.createRatingDialog
import com.renririx.login.utils.createUnlockAvatarDialog
import com.renririx.login.utils.asItemAvatarUnlockModels
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.Locale

class ShopAvatarsFragment: Fragment(R.layout.fragment__shop_avatars) {

    companion object {
        private const val PREMIUM_ITEM_KEY = "PREMIUM_ITEM_KEY"
        /**
         * Intent extra key under which the description screen receives the chosen item's sku.
         */
        private const val PREMIUM_ITEM_SKU = "PREMIUM_ITEM_SKU"
    }

    /**
     * Nullable so the view binding can be released in onDestroy.
     */
    private var binding: FragmentShopAvatarsBinding? = null
    /**
     * Throws if read before onViewCreated sets binding or after onDestroy clears it.
     */
    private val dataBinding get() = binding!!

    private lateinit var userPrefs: IUserPrefs
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var adapterAvatars: ActivationsAvatarsAdapter
    private val shopAvatarViewModel: ShopAvatarViewModel by viewModels()
    /**
     * The one dialog currently on screen. Every button listener cancels it and then sets it to
     * null, so a second tap finds null and does nothing.
     */
    private var dialog: AlertDialog? = null
    /**
     * Filled once per view creation and converted to unlock models for the adapter.
     */
    private val avatars = arrayListOf<AvatarsModel>()
    /**
     * When set, its avatarID is selected after a successful unlock. While it is null, no selection
     * follows an unlock.
     */
    private var selectedAvatar: AvatarsModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentShopAvatarsBinding.bind(view)

        userPrefs = UserPrefs(requireContext())
        loadingDialog = LoadingDialog(requireContext())
        // A null result leaves the list empty, so the grid shows no items.
        getAllAvatars()?.let { avatars.addAll(it) }

        // The status checks are independent ifs, so exactly one branch runs for each emitted
        // status.
        shopAvatarViewModel.avatarSelectState.observe(viewLifecycleOwner){
            if (it.status == ResourceStatus.NOCONNECTION)
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))

            if (it.status == ResourceStatus.ERROR)
                it.errorCode?.let {
                    // Nothing is shown if the error code is null or has no mapped message.
                    errorCode -> NetworkErrorUtils.getProperErrorMessage(errorCode, requireContext())?.let {
                            errorMessage -> showErrorToastLongIfCan(errorMessage)
                    }
                }

            if (it.status == ResourceStatus.LOADING)
                Timber.d("avatar select loading")

            if (it.status == ResourceStatus.SUCCESS){

                // Clearing observers first keeps each success from stacking another observer.
                // Because syncingWorkInfo is shared by all three result handlers, this also drops
                // any observer left by an earlier unlock or purchase flow.
                shopAvatarViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                shopAvatarViewModel.syncingWorkInfo.observe(viewLifecycleOwner){ listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()){
                        Timber.d("worker listOfWorkInfo null")
                    }else{
                        // Only the first WorkInfo in the list is inspected.
                        val workInfo = listOfWorkInfo[0]
                        // States other than SUCCEEDED, including running or failed, leave the grid
                        // and toasts unchanged.
                        if (workInfo.state == WorkInfo.State.SUCCEEDED){
                            adapterAvatars.notifyDataSetChanged()
                            showMessageToastLongIfCan(getString(R.string.activated))
                        }
                    }
                }
            }
        }

        shopAvatarViewModel.itemUnlockState.observe(viewLifecycleOwner){ itemUnlockState->
            if (itemUnlockState.status == ResourceStatus.NOCONNECTION)
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))

            if (itemUnlockState.status == ResourceStatus.ERROR){
                val errorCode = itemUnlockState.errorCode
                // The loading dialog closes on every error before the code is examined.
                loadingDialog.dismiss()
                errorCode?.let {
                    // HTTP 402 (payment required) is treated as an insufficient balance. Any open
                    // dialog is cancelled and a top-up dialog with two fixed purchase skus is
                    // offered instead.
                    if (it == HttpURLConnection.HTTP_PAYMENT_REQUIRED){
                        dialog?.cancel()

                        val notEnoughDialog = createNotEnoughFirsteDialog(requireActivity(),
                            okClickListener = {

                                dialog?.let { dialog ->
                                    shopAvatarViewModel.buy(requireActivity(), "firste_credits_005")
                                    dialog.cancel()
                                }
                                dialog = null
                            },
                            deeperPlanClickListener = {
                                // buy deeper plan
                                dialog?.let { dialog ->
                                    shopAvatarViewModel.buy(requireActivity(), "firste_credits_020")
                                    dialog.cancel()
                                }
                                dialog = null
                            },
                            cancelClickListener = {
                                dialog?.let { dialog ->
                                    dialog.cancel()
                                }
                                dialog = null
                            }
                        )
                        notEnoughDialog.show()
                        // Assigned after show so the button listeners can find and cancel this
                        // dialog.
                        dialog = notEnoughDialog

                    }else{
                        // Every other error code is shown as its mapped message.
                        showErrorToastLongIfCan(NetworkErrorUtils.getProperErrorMessage(it, requireContext()))
                    }
                }
            }

            if (itemUnlockState.status == ResourceStatus.LOADING){
                // The message is set on each loading emission because the same dialog instance
                // also serves other flows.
                loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                loadingDialog.show()
            }
            if (itemUnlockState.status == ResourceStatus.SUCCESS) {
                itemUnlockState.data?.let {
                    // The server's returned credit and gem totals are stored before the avatar
                    // selection and sync begin.
                    updateUserBalance(it.credits, it.gems, requireContext())
                    selectedAvatar?.let { itemUnlock -> shopAvatarViewModel.selectAvatar(itemUnlock.avatarID) }
                    // This replaces any earlier sync observer. A SUCCEEDED sync redraws the grid
                    // so the newly unlocked item appears.
                    shopAvatarViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                    shopAvatarViewModel.syncingWorkInfo.observe(viewLifecycleOwner){ listOfWorkInfo ->
                        if (listOfWorkInfo.isNullOrEmpty()){
                            Timber.d("worker listOfWorkInfo null")
                        }else{
                            val workInfo = listOfWorkInfo[0]
                            if (workInfo.state == WorkInfo.State.SUCCEEDED){
                                Timber.d("avatar item unlock sync success")
                                adapterAvatars.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // Dismissed even when the success carries no data.
                loadingDialog.dismiss()
            }
        }

        // Forwards each purchase reported by billing to the view model unchanged.
        shopAvatarViewModel.itemPurchasedUpdateState.observe(viewLifecycleOwner) { purchase ->
            shopAvatarViewModel.updateBilling(purchase)
        }

        shopAvatarViewModel.purchaseUpdateState.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.NOCONNECTION)
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))

            if (it.status == ResourceStatus.LOADING) {
                // A new loading dialog replaces the field, so later dismiss calls act on this
                // instance.
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }

            if (it.status == ResourceStatus.ERROR) {
                val errorCode = it.errorCode

                // On error the loading dialog closes when sync reports no work info or the first
                // item SUCCEEDED. While that work is still running, the dialog stays open.
                shopAvatarViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                shopAvatarViewModel.syncingWorkInfo.observe(viewLifecycleOwner) { listOfWorkInfo ->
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

            // A success without data is ignored entirely.
            if (it.status == ResourceStatus.SUCCESS && it.data != null) {
                shopAvatarViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                shopAvatarViewModel.syncingWorkInfo.observe(viewLifecycleOwner) { listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()){
                        loadingDialog.dismiss()
                    }else{
                        val workInfo = listOfWorkInfo[0]
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()
                            // The rating prompt appears only while the stored flag is false. OK
                            // sets the flag to true, which stops future prompts. Cancel sets it to
                            // false, so the prompt returns after the next purchase sync.
                            if (!userPrefs.getMarketRateRequested()) {

                                dialog?.cancel()
                                val ratingDialog = createRatingDialog(requireActivity(),
                                    okClickListener = {
                                        dialog?.let { dialog ->
                                            userPrefs.setMarketRateRequested(true)
                                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(FirsteAppLogin.googlePlayURL))
                                            // Checking resolveActivity avoids
                                            // ActivityNotFoundException when no installed app can
                                            // open the market URL.
                                            if (intent.resolveActivity(requireContext().packageManager) != null) {
                                                startActivity(intent)
                                            }
                                            dialog.cancel()
                                        }
                                        this.dialog = null
                                    },
                                    cancelClickListener = {
                                        dialog?.let { dialog ->
                                            userPrefs.setMarketRateRequested(false)
                                            dialog.cancel()
                                        }
                                        this.dialog = null
                                    }
                                )
                                ratingDialog.show()
                                this.dialog = ratingDialog

                            }
                        }
                    }
                }
            }
        }

        dataBinding.apply {

            // Routes the adapter's three item actions: unlock with confirmation, open details, and
            // select directly.
            val listener = object: ActivationsAvatarsAdapter.OnItemClick{
                override fun itemBuyClick(selectedItem: ItemAvatarUnlockModel) {

                    dialog?.cancel()
                    // The item's credits value is passed to the dialog as an Int price.
                    val price = selectedItem.credits.toInt()
                    val unlockDialog = createUnlockAvatarDialog(requireActivity(),
                        selectedItem.name,
                        selectedItem.image,
                        price,
                        okClickListener = {
                            dialog?.let { currentDialog ->
                                shopAvatarViewModel.unlockItem(selectedItem.sku, CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT))
                                currentDialog.cancel()
                            }
                            dialog = null
                        },
                        cancelClickListener = {
                            dialog?.let { dialog ->
                                dialog.cancel()
                            }
                            dialog = null
                        }
                    )
                    unlockDialog.show()
                    // Stored after show so the OK and cancel listeners can cancel it.
                    dialog = unlockDialog
                }

                override fun itemDescriptionClick(selectedItem: ItemAvatarUnlockModel) {

                    val avatarDescriptionIntent = Intent(requireContext(), ItemAvatarDescriptionActivity::class.java)
                    // Required when starting an activity from a context that may not be an
                    // activity.
                    avatarDescriptionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    avatarDescriptionIntent.putExtra(PREMIUM_ITEM_SKU, selectedItem.sku)
                    startActivity(avatarDescriptionIntent)
                }

                override fun itemSetAsDefaultClick(selectedItem: ItemAvatarUnlockModel) {
                    // The avatar is selected without a confirmation step.
                    shopAvatarViewModel.selectAvatar(selectedItem.id)
                }
            }
            adapterAvatars = ActivationsAvatarsAdapter(listener, getCurrentUser(requireContext()))

            adapterAvatars.setAvatarList(avatars.asItemAvatarUnlockModels())

            // Each child's width is forced to 43.8% of the list width, and any layout params are
            // accepted. For example, a 1000 px wide list gives 438 px cells, two per row, leaving
            // 124 px for the decorator's spacing.
            activationItemsList.layoutManager = object : GridLayoutManager(requireContext(), 2) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    lp.width = (0.438 * width).toInt()
                    return true
                }
            }
            // getDimension returns pixels, which are truncated to an Int for the decorator.
            val spacing = activationItemsList.resources.getDimension(R.dimen.padding_16).toInt()
            activationItemsList
                .addItemDecoration(
                    GridDecorator(spacing)
                )
            activationItemsList.adapter = adapterAvatars
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row on return to the foreground. adapterAvatars is always set by then,
        // because onViewCreated runs before onResume.
        adapterAvatars.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Releases the binding so dataBinding cannot be read after this point.
        this.binding = null
        super.onDestroy()
    }
}
