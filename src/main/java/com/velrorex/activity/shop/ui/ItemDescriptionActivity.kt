/*
 * Shows one unlockable shop item, either a background theme or a sound, picked by the item type
 * and SKU in the launching intent, and lets the user unlock it with credits, activate it, or open
 * the top-up screens. onCreate first registers the view model's LiveData observers, then fills the
 * shared layout from the UnlockHelper item for the SKU and binds the click listeners. An unlock
 * goes through itemUnlockState: on success the returned balance is stored, and once the first sync
 * WorkInfo reports SUCCEEDED, updateItemStateUI and updateUserBalanceUI redraw the screen. Billing
 * results go from itemPurchasedUpdateState into updateBilling and come back through
 * purchaseUpdateState. The MediaPlayer made for sounds is released in onDestroy.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import com.velrorex.ContentManager
import com.velrorex.R
import com.velrorex.activity.mainsettings.sound.SoundsSettingsActivity
import com.velrorex.activity.shop.unlock.models.SoundItem
import com.velrorex.activity.shop.unlock.models.ThemeItem
import com.velrorex.activity.shop.viewmodel.ItemDescriptionViewModel
import com.renririx.login.databinding.ActivityItemDescriptionBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.shop.IShopRepository
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.ui.FirstesActivity
import com.renririx.login.shop.ui.GemsActivity
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.gone
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.userprefs.IUserPrefs
import com.renririx.login.utils.userprefs.UserPrefs
import java.util.Locale
import timber.log.Timber

class ItemDescriptionActivity: AppCompatActivity() {
    /**
     * Assigned in onCreate before any click listener can read it; being lateinit, any read before
     * that throws.
     */
    private lateinit var userPrefs: IUserPrefs

    /**
     * Both this and itemSku come from the intent extras and stay null without them, which sends
     * onCreate into the no-item branch that finishes the screen.
     */
    private var itemType: ItemTypes? = null
    private var itemSku: String? = null

    private var shopRepository: IShopRepository? = null
    /**
     * Holds the not-enough-credits dialog on screen, so a new 402 cancels the old one before
     * replacing it; every button callback cancels it and sets this back to null.
     */
    private var dialog: AlertDialog? = null
    private lateinit var itemDescriptionViewModel: ItemDescriptionViewModel

    /**
     * Set only for Sound items, and still null if MediaPlayer.create fails, so every use goes
     * through a safe call.
     */
    private var player: MediaPlayer? = null
    private lateinit var binding: ActivityItemDescriptionBinding

    /**
     * Extra keys a caller must fill: a serializable ItemTypes under PREMIUM_ITEM_KEY and the SKU
     * string under PREMIUM_ITEM_SKU.
     */
    companion object {
        const val PREMIUM_ITEM_KEY = "PREMIUM_ITEM_KEY"
        const val PREMIUM_ITEM_SKU = "PREMIUM_ITEM_SKU"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityItemDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window is drawn edge to edge, so the root takes the system bar heights as top and
        // bottom padding and keeps its own side padding; returning CONSUMED stops the insets from
        // reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = systemBars.top
            val bottom = systemBars.bottom
            v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
            WindowInsetsCompat.CONSUMED
        }

        // ViewModelProvider keeps the same view model across configuration changes, so unlock and
        // billing state outlive a rotation.
        itemDescriptionViewModel = ViewModelProvider(this).get(ItemDescriptionViewModel::class.java)
        userPrefs = UserPrefs(this)

        // finish() does not return from onCreate, so the setup below still runs after it; with
        // itemType null it reaches the no-item branch.
        intent.extras?.let {
            // The cast needs the extra to be present and of type ItemTypes; the SKU is read from
            // the same bundle.
            itemType = intent.getSerializableExtra(PREMIUM_ITEM_KEY) as ItemTypes
            itemSku = it.getString(PREMIUM_ITEM_SKU)

            shopRepository = ShopRepository(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

            // The title and up button live in the action bar, so the screen closes when the theme
            // gives none.
            if (supportActionBar == null) finish()
        } ?: finish()

        binding.apply {
            // One loading dialog is shared by both state observers, so whichever state arrives
            // last decides whether it shows.
            val loadingDialog = LoadingDialog(this@ItemDescriptionActivity)

            // Each status is tested by its own if, and a single state value matches at most one of
            // them.
            itemDescriptionViewModel.itemUnlockState
                .observe(this@ItemDescriptionActivity) {
                    // A missing connection only shows a toast and leaves the loading dialog as it
                    // was.
                    if (it.status == ResourceStatus.NOCONNECTION) showErrorToastLongIfCan(
                        this@ItemDescriptionActivity,
                        getString(R.string.msg_error_connection_no_internet)
                    )
                    if (it.status == ResourceStatus.ERROR) {
                        val error = it.errorCode
                        loadingDialog.dismiss()

                        // A null error code only dismisses the loader and shows no message.
                        if (error != null) {
                            when (error) {
                                // Payment required: not enough credits
                                402 -> {
                                    dialog?.cancel()
                                    // The first two callbacks buy a fixed credit pack through the
                                    // view model and the third only closes the dialog; dialog?.let
                                    // skips the purchase if the reference was already cleared, and
                                    // each sets it to null so a later 402 starts fresh.
                                    dialog = createNotEnoughFirsteDialog(
                                        this@ItemDescriptionActivity,
                                        {
                                            dialog?.let {
                                                itemDescriptionViewModel.buy(this@ItemDescriptionActivity, "firste_credits_005")
                                                it.cancel()
                                            }
                                            dialog = null
                                        },
                                        {
                                            dialog?.let {
                                                itemDescriptionViewModel.buy(this@ItemDescriptionActivity, "firste_credits_020")
                                                it.cancel()
                                            }
                                            dialog = null
                                        },
                                        {
                                            dialog?.let {
                                                it.cancel()
                                            }
                                            dialog = null
                                        }
                                    )
                                    dialog?.show()
                                }

                                else -> {
                                    // Any code other than 402 is turned into a user-facing message
                                    // by NetworkErrorUtils.
                                    showErrorToastLongIfCan(
                                        this@ItemDescriptionActivity,
                                        NetworkErrorUtils.getProperErrorMessage(error, this@ItemDescriptionActivity)
                                    )
                                }
                            }
                        }
                    }
                    if (it.status == ResourceStatus.LOADING) {
                        loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                        loadingDialog.show()
                    }
                    if (it.status == ResourceStatus.SUCCESS) {
                        // Success with null data only dismisses the loader, without touching the
                        // balance or the item state.
                        it.data?.let { userBalance ->
                            updateUserBalance(
                                userBalance.credits,
                                userBalance.gems,
                                this@ItemDescriptionActivity)

                            // Clearing before observing stops repeated successes from stacking
                            // observers that each redraw the screen; it also removes the
                            // syncingWorkInfo observers registered by the purchaseUpdateState
                            // branches.
                            itemDescriptionViewModel.syncingWorkInfo.removeObservers(this@ItemDescriptionActivity)
                            itemDescriptionViewModel.syncingWorkInfo.observe(this@ItemDescriptionActivity) { listOfWorkInfo ->
                                if (null != listOfWorkInfo && listOfWorkInfo.isNotEmpty()) {
                                    // Only the first WorkInfo counts, and any state other than
                                    // SUCCEEDED is ignored: a list holding RUNNING does nothing,
                                    // and a later emission holding SUCCEEDED redraws the buttons
                                    // and balance.
                                    if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                                        Timber.d("item unlock sync success")
                                        updateItemStateUI(itemSku)
                                        updateUserBalanceUI()
                                    }
                                } else {
                                    Timber.d("worker listOfWorkInfo null")
                                }
                            }
                        }
                        // The loader closes as soon as the observer is registered, so the redraw
                        // may arrive later with no progress shown.
                        loadingDialog.dismiss()
                    }
                }

            // Every purchase update is forwarded to updateBilling, whose result comes back through
            // purchaseUpdateState below.
            itemDescriptionViewModel.itemPurchasedUpdateState.observe(this@ItemDescriptionActivity) {
                itemDescriptionViewModel.updateBilling(it)
            }
            itemDescriptionViewModel.purchaseUpdateState.observe(this@ItemDescriptionActivity) {
                if (it.status == ResourceStatus.NOCONNECTION)
                    showErrorToastLongIfCan(this@ItemDescriptionActivity, getString(R.string.msg_error_connection_no_internet))
                if (it.status == ResourceStatus.LOADING) {
                    loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                    loadingDialog.show()
                }
                // After a failed update the loader stays until the sync work reports SUCCEEDED or
                // the list comes back null or empty; other work states keep it up.
                if (it.status == ResourceStatus.ERROR) {
                    itemDescriptionViewModel.syncingWorkInfo.removeObservers(this@ItemDescriptionActivity)
                    itemDescriptionViewModel.syncingWorkInfo.observe(this@ItemDescriptionActivity) { listOfWorkInfo ->
                        if (null != listOfWorkInfo && listOfWorkInfo.isNotEmpty()) {
                            if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                                loadingDialog.dismiss()
                                updateUserBalanceUI()
                            }
                        } else {
                            loadingDialog.dismiss()
                        }
                    }
                }
                // Same sync wait as the error branch, but it runs only when the result carries a
                // balance.
                if (it.status == ResourceStatus.SUCCESS) {
                    it.data?.let { userBalance ->
                        itemDescriptionViewModel.syncingWorkInfo.removeObservers(this@ItemDescriptionActivity)
                        itemDescriptionViewModel.syncingWorkInfo.observe(this@ItemDescriptionActivity) { listOfWorkInfo ->
                            if (null != listOfWorkInfo && listOfWorkInfo.isNotEmpty()) {
                                if (listOfWorkInfo[0].state == WorkInfo.State.SUCCEEDED) {
                                    loadingDialog.dismiss()
                                    updateUserBalanceUI()
                                }
                            } else {
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }
            }

            //Get selected item type
            itemType?.let { itemType ->
                itemSku?.let { itemSku ->
                    this@ItemDescriptionActivity.updateItemStateUI(itemSku)
                    // Both types fill the same views and differ in the title source (name or
                    // features), the image, and what Activate does.
                    when (itemType) {
                        ItemTypes.Background -> {
                            // The cast needs the SKU to map to a ThemeItem; any other item kind
                            // makes it throw.
                            val item = UnlockHelper.getUnlockItemBySku(itemSku) as ThemeItem
                            supportActionBar?.title = item.name
                            tvPriceItem.text = "${item.creditsToUnlock}"
                            tvTextFeatureItem.setText(R.string.shop_menu_scr_type_background)
                            tvTextFeatureItemDescription.text =
                                resources.getString(R.string.shop_menu_scr_activate_background, item.name)
                            ivFeatureItem.apply {
                                scaleType = ImageView.ScaleType.FIT_XY
                                clipToOutline = true
                                setImageResource(item.image)
                            }
                            btnBuyLayout.setOnClickListener {
                                itemDescriptionViewModel.unlockItem(
                                        item.sku,
                                        CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT))
                            }
                            btnActivateLayout.setOnClickListener {
                                // Activating a background only saves its name as the default
                                // theme; updateItemStateUI then compares against that name to show
                                // Applied instead of Activate.
                                userPrefs.setDefaultThemeName(item.name)
                                updateItemStateUI(itemSku)
                            }
                        }
                        ItemTypes.Sound -> {
                            val item = UnlockHelper.getUnlockItemBySku(itemSku) as SoundItem
                            btnActivateTitle.setText(R.string.shop_open_sound_settings)
                            supportActionBar?.title = item.features
                            tvPriceItem.text = "${item.creditsToUnlock}"
                            tvTextFeatureItem.setText(R.string.shop_menu_scr_type_sound)
                            tvTextFeatureItemDescription.text =
                                resources.getString(R.string.shop_menu_scr_activate_sound, item.features)
                            ivFeatureItem.apply {
                                scaleType = ImageView.ScaleType.FIT_XY
                                clipToOutline = true
                                setImageResource(R.drawable.ic_img_sound_play)
                            }
                            // The sound file is found by the item's features through
                            // ContentManager; if create returns null, tapping the image only swaps
                            // the icon.
                            player = MediaPlayer.create(
                                this@ItemDescriptionActivity, Uri.fromFile(
                                    ContentManager(this@ItemDescriptionActivity).getSoundFile(item.features)
                                )
                            )?.apply {
                                // Resetting the icon on completion means the pause icon shows only
                                // while the sound plays.
                                setOnCompletionListener {
                                    ivFeatureItem.setImageResource(R.drawable.ic_img_sound_play)
                                }
                            }
                            ivFeatureItem.setOnClickListener {
                                ivFeatureItem.setImageResource(R.drawable.ic_img_sound_pause)
                                player?.start()
                            }
                            btnBuyLayout.setOnClickListener {
                                itemDescriptionViewModel.unlockItem(
                                    item.sku,
                                    CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                                )
                            }
                            btnActivateLayout.setOnClickListener {
                                // Sounds are activated in the sound settings screen, not here.
                                startActivity(Intent(this@ItemDescriptionActivity, SoundsSettingsActivity::class.java))
                            }
                        }

                        else -> { Timber.d("ItemType is $itemType") }
                    }
                }
            } ?: run {
                // The inner let gives null when the SKU is missing and the when gives Unit
                // otherwise, so this branch runs when either the type or the SKU is null.
                showErrorToastLongIfCan(this@ItemDescriptionActivity, getString(R.string.msg_error_no_item))
                finish()
            }

            // Fills the balance from the locally stored user right away, before any network result
            // arrives.
            updateUserBalanceUI()

            btnPremiumAddFirstes.setOnClickListener {
                startActivity(Intent(this@ItemDescriptionActivity, FirstesActivity::class.java))
            }
            btnPremiumAddGems.setOnClickListener {
                startActivity(Intent(this@ItemDescriptionActivity, GemsActivity::class.java))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow turned on in onCreate closes this screen instead of going to a parent
        // activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the media resources of a sound item; player is null for backgrounds.
        player?.release()
    }

    /**
     * Switches between the buy controls and the activate controls: an item counts as unlocked when
     * isActivatedFeature is true for its name (background) or its features (sound). Backgrounds
     * have a third state: unlocked item A with saved default A shows Applied, while a default of B
     * shows Activate.
     */
    private fun updateItemStateUI(itemSku: String?) {
        binding.apply {
            itemType?.let { itemType ->
                itemSku?.let { itemSku ->
                    when (itemType) {
                        ItemTypes.Background -> {
                            val item = UnlockHelper.getUnlockItemBySku(itemSku) as ThemeItem
                            // Reads through a new UserPrefs instead of the field; a missing
                            // default becomes an empty string, so the name check simply fails.
                            val defaultTheme = UserPrefs(this@ItemDescriptionActivity).getDefaultThemeName() ?: ""
                            if (isActivatedFeature(item.name)) {
                                btnBuyLayout.gone()
                                tvPriceItem.gone()
                                firsteTitle.gone()
                                firsteLogo.gone()
                                if (defaultTheme == item.name) {
                                    btnAppliedLayout.show()
                                    btnActivateLayout.gone()
                                } else {
                                    btnAppliedLayout.gone()
                                    btnActivateLayout.show()
                                }
                            } else {
                                btnBuyLayout.show()
                                tvPriceItem.show()
                                firsteTitle.show()
                                firsteLogo.show()
                                btnActivateLayout.gone()
                                btnAppliedLayout.gone()
                            }
                        }
                        // Sounds have no applied state, so Activate, which opens the settings,
                        // always shows once the sound is unlocked.
                        ItemTypes.Sound -> {
                            val item = UnlockHelper.getUnlockItemBySku(itemSku) as SoundItem
                            if (isActivatedFeature(item.features)) {
                                btnBuyLayout.gone()
                                tvPriceItem.gone()
                                firsteTitle.gone()
                                firsteLogo.gone()
                                btnActivateLayout.show()
                            } else {
                                btnBuyLayout.show()
                                tvPriceItem.show()
                                firsteTitle.show()
                                firsteLogo.show()
                                btnActivateLayout.gone()
                            }
                        }
                        else -> Timber.d("ItemType is $itemType")
                    }
                }
            }
        }
    }

    private fun updateUserBalanceUI() {
        // Reads the balance saved locally by updateUserBalance rather than fetching it, so the
        // callers run it after the sync has succeeded.
        val localUser = getCurrentUser(this)
        binding.apply {
            shopFirsteCreditCount.text = localUser.credits.toString()
            shopGemsCreditCount.text = localUser.gems.toString()
        }
    }
}
