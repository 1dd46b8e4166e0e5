/*
 * Shows one avatar item from the shop and lets the user unlock it with credits, or select it as
 * their avatar once it is unlocked. onCreate reads the item SKU from the launching intent and
 * fills the screen from getAvatar. It then wires four LiveData streams from
 * ItemAvatarDescriptionViewModel to the loading dialog, error toasts and the not-enough-credits
 * dialog. After an unlock, select or balance update succeeds, the activity watches syncingWorkInfo
 * and refreshes the buttons and balance labels once the first sync work item has succeeded. The
 * balance shown comes from getCurrentUser, so updateUserBalanceUI re-reads it on every resume.
 */
package com.renririx.login.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.work.WorkInfo
import coil.Coil
import coil.request.ImageRequest
import com.renririx.login.R
import com.renririx.login.databinding.ActivityItemDescriptionBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.shop.IShopRepository
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.viewmodel.ItemAvatarDescriptionViewModel
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.getAvatar
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.gone
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import timber.log.Timber
import java.util.Locale

class ItemAvatarDescriptionActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view access; every later method reads views through it.
     */
    private lateinit var binding: ActivityItemDescriptionBinding
    /**
     * Only created when the intent has extras, so onDestroy checks isInitialized before touching
     * it.
     */
    private lateinit var loadingDialog: LoadingDialog
    private val itemAvatarDescriptionViewModel: ItemAvatarDescriptionViewModel by viewModels()
    /**
     * Null when the intent carried no PREMIUM_ITEM_SKU; every use goes through a null check.
     */
    private var itemSku: String? = null
    private var shopRepository: IShopRepository ?= null
    /**
     * Holds the current not-enough-credits dialog so a new 402 error cancels the old one first;
     * each button callback clears it again.
     */
    private var dialog: AlertDialog?=null

    companion object {
        const val PREMIUM_ITEM_KEY = "PREMIUM_ITEM_KEY"
        /**
         * Extras key under which the caller puts the SKU of the avatar to show.
         */
        const val PREMIUM_ITEM_SKU = "PREMIUM_ITEM_SKU"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityItemDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top and bottom padding take the system bar sizes so content is not drawn under them
            // with edge-to-edge on; left and right padding are kept.
            v.setPadding(v.paddingLeft, systemInsets.top, v.paddingRight, systemInsets.bottom)
            // Returning CONSUMED stops the insets from being passed on to child views, so they are
            // not padded twice.
            WindowInsetsCompat.CONSUMED
        }
        //bundle
        val extras = intent.extras
        if (extras != null) {
            itemSku = extras.getString(PREMIUM_ITEM_SKU)
            shopRepository =
                ShopRepository(this)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
            }
            loadingDialog = LoadingDialog(this)
        } else {
            finish()
        }
        // Reports the result of selectAvatar; on SUCCESS it waits for the sync work before
        // redrawing the buttons.
        itemAvatarDescriptionViewModel.avatarSelectState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION)
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            if (it.status == ResourceStatus.ERROR) {
                it.errorCode?.let { error ->
                    NetworkErrorUtils.getProperErrorMessage(error, this)?.let { msg ->
                        showErrorToastLongIfCan(this, msg)
                    }
                }
            }
            if (it.status == ResourceStatus.LOADING) {
                Timber.d("avatar select loading")
            }
            if (it.status == ResourceStatus.SUCCESS) {
                it.data
                // Removing before observing keeps at most one sync observer per owner; otherwise
                // each success would add another observer and the UI update would run several
                // times per WorkInfo change.
                itemAvatarDescriptionViewModel.syncingWorkInfo.removeObservers(this)
                itemAvatarDescriptionViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()) {
                        Timber.d("worker listOfWorkInfo null")
                    } else {
                        // Only the first WorkInfo in the list is checked. The buttons are redrawn
                        // on any non-empty update, not only after SUCCEEDED.
                        if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                            Timber.d("avatar select sync success")
                        }
                        updateItemStateUI(itemSku)
                    }
                }
            }
        }
        itemAvatarDescriptionViewModel.itemUnlockState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION)
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            if (it.status == ResourceStatus.ERROR) {
                val error = it.errorCode
                loadingDialog.dismiss()
                error?.let {
                    // The error code is compared as an Int; 402 gets the purchase dialog and every
                    // other code gets a mapped toast.
                    when (error.toInt()) {
                    // not enough credits to unlock the item
                    402 -> {
                        dialog?.cancel()
                        // The first two callbacks each start a purchase of a fixed credit-pack
                        // SKU, then close the dialog. The third only closes it.
                        dialog = createNotEnoughFirsteDialog(this, {
                            dialog?.let {
                                itemAvatarDescriptionViewModel.buy(
                                    activity = this,
                                    sku = "firste_credits_005"
                                )
                                it.cancel()
                            }
                            dialog = null
                        }, {
                            dialog?.let {
                                itemAvatarDescriptionViewModel.buy(
                                    activity = this,
                                    sku = "firste_credits_020"
                                )
                                it.cancel()
                            }
                            dialog = null
                        }, {
                            dialog?.let {
                                it.cancel()
                            }
                            dialog = null
                        })
                        // Safe to force here because dialog was assigned on the line above.
                        dialog!!.show()

                    }
                    else -> {
                        showErrorToastLongIfCan(this, NetworkErrorUtils.getProperErrorMessage(error, this))
                    }
                }}
            }
            if (it.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                loadingDialog.show()
            }
            if (it.status == ResourceStatus.SUCCESS) {
                // The returned credits and gems are stored at once through updateUserBalance; the
                // views are refreshed only after the sync work reports SUCCEEDED.
                it.data?.let { syncAll ->
                    updateUserBalance(syncAll.credits, syncAll.gems, this)
                    itemAvatarDescriptionViewModel.syncingWorkInfo.removeObservers(this)
                    itemAvatarDescriptionViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                        if (listOfWorkInfo.isNullOrEmpty()) {
                            Timber.d("worker listOfWorkInfo null")
                        } else {
                            if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                                Timber.d("item unlock sync success")
                                updateUserBalanceUI()
                                updateItemStateUI(itemSku)
                            }
                        }
                    }
                }
                loadingDialog.dismiss()
            }
        }
        itemAvatarDescriptionViewModel.itemPurchasedUpdateState.observe(this) {
            // Each purchase update is passed unchanged to the view model's billing update.
            itemAvatarDescriptionViewModel.updateBilling(it)
        }
        itemAvatarDescriptionViewModel.purchaseUpdateState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION)
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            if (it.status == ResourceStatus.LOADING) {
                // A new LoadingDialog replaces the field, so later dismiss calls act on this
                // instance.
                loadingDialog = LoadingDialog(this)
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }
            if (it.status == ResourceStatus.ERROR) {
                val error = it.errorCode
                // On ERROR and SUCCESS alike, the dialog stays up until sync work appears. An
                // empty list dismisses it; a SUCCEEDED first entry dismisses it and refreshes the
                // balance.
                itemAvatarDescriptionViewModel.syncingWorkInfo.removeObservers(this)
                itemAvatarDescriptionViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()) {
                        loadingDialog.dismiss()
                    } else {
                        if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()
                            updateUserBalanceUI()
                        }
                    }
                }
            }
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let {
                    itemAvatarDescriptionViewModel.syncingWorkInfo.removeObservers(this)
                    itemAvatarDescriptionViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                        if (listOfWorkInfo.isNullOrEmpty()) {
                            loadingDialog.dismiss()
                        } else {
                            if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                                loadingDialog.dismiss()
                                updateUserBalanceUI()
                            }
                        }
                    }
                }
            }
        }
        // The elvis branch runs both when no SKU was passed and when getAvatar finds no item,
        // because the inner let then yields null. In both cases a toast is shown and the screen
        // closes.
        itemSku?.let {
            getAvatar(it)?.let { item ->
                updateItemStateUI(it)
                supportActionBar?.title=item.name
                binding.apply {
                    tvPriceItem.text = item.credits
                    tvTextFeatureItem.text = item.name
                    tvTextFeatureItemDescription.text = getString(R.string.shop_menu_scr_activate_avatar)
                    val imageLoader = Coil.imageLoader(ivFeatureItem.context)
                    val request = ImageRequest.Builder(ivFeatureItem.context)
                        .data("http://images.example${item.image}")
                        .target(ivFeatureItem)
                        .crossfade(true)
                        .build()
                    imageLoader.enqueue(request)
                    // credits is a string parsed as an Int. For example "0" gives 0 < 1, so the
                    // button is restyled as free; "15" keeps the default purchase look.
                    if (item.credits.toInt() < 1) {
                        btnBuyTitle.text = getString(R.string.dialog_btn_free)
                        btnBuyTitle.setTextColor(getColor(R.color.colorAccent))
                        btnBuyTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this@ItemAvatarDescriptionActivity,
                                R.drawable.ic_activation_free
                            ),
                            null,
                            null,
                            null
                        )
                        btnBuyLayout.background =
                            ContextCompat.getDrawable(
                                this@ItemAvatarDescriptionActivity,
                                R.drawable.background_transparent_blue_border
                            )
                    }
                }
            }
        } ?: run {
            showErrorToastLongIfCan(this, getString(R.string.msg_error_no_item))
            finish()
        }
        binding.btnPremiumAddFirstes.setOnClickListener {
            startActivity(Intent(this, FirstesActivity::class.java))
        }
        binding.btnPremiumAddGems.setOnClickListener {
            startActivity(Intent(this, GemsActivity::class.java))
        }
        // Unlocks with the SKU from the looked-up item and pays in credits.
        binding.btnBuyLayout.setOnClickListener {
            itemSku?.let {
                getAvatar(it)?.let { item ->
                    itemAvatarDescriptionViewModel.unlockItem(
                        sku = item.sku,
                        spend = CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                    )
                }
            }
        }
        // Only visible once the item is activated (see updateItemStateUI); sends the item's
        // avatarID to the view model.
        binding.btnActivateLayout.setOnClickListener {
            itemSku?.let {
                getAvatar(it)?.let {
                    itemAvatarDescriptionViewModel.selectAvatar(it.avatarID)
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismisses a dialog that may still be showing so it is not left attached to a destroyed
        // window; the check avoids reading an unset lateinit.
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored balance each time the screen returns, for example after coming back
        // from FirstesActivity or GemsActivity.
        updateUserBalanceUI()
    }

    /**
     * Chooses between three button states. If the item is not activated, only the price and buy
     * views are shown. If it is activated and its image equals the user's current avatar, only
     * "applied" is shown. Otherwise only "activate" is shown. A null SKU changes nothing.
     */
    private fun updateItemStateUI(itemSku: String?) {
        itemSku?.let {
            if (isActivatedFeature(it)) {
                binding.btnBuyLayout.gone()
                binding.tvPriceItem.gone()
                binding.firsteTitle.gone()
                binding.firsteLogo.gone()
                val currentAvatarEndpoint = getCurrentUser(this@ItemAvatarDescriptionActivity).avatar
                val thisPageItemAvatarEndPoint = getAvatar(itemSku)?.image
                // Example: the user's avatar is "/a/7.png" and this item's image is also
                // "/a/7.png", so the applied layout is shown. If getAvatar returns null, the
                // values only match when the user's avatar is null too.
                if (currentAvatarEndpoint == thisPageItemAvatarEndPoint) {
                    binding.btnAppliedLayout.show()
                    binding.btnActivateLayout.gone()
                } else {
                    binding.btnAppliedLayout.gone()
                    binding.btnActivateLayout.show()
                }
            } else {
                binding.btnBuyLayout.show()
                binding.tvPriceItem.show()
                binding.firsteTitle.show()
                binding.firsteLogo.show()
                binding.btnActivateLayout.gone()
                binding.btnAppliedLayout.gone()
            }
        }
    }

    /**
     * Reads both counts from the stored current user, not from a network response, so it shows
     * whatever updateUserBalance last saved.
     */
    private fun updateUserBalanceUI() {
        val currentUser = getCurrentUser(this)
        binding.shopFirsteCreditCount.text = currentUser.credits.toString()
        binding.shopGemsCreditCount.text = currentUser.gems.toString()
    }
}
