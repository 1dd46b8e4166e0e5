/*
 * Shows the shop menu: tiles that open the activation, avatar, theme, Firstes, Gems and
 * information screens, plus the user's credit and gem balances. On create it asks the ViewModel to
 * load avatars. When that load succeeds, it waits until the first WorkInfo of the sync work
 * reaches SUCCEEDED, then rebuilds the local avatar table and refreshes the balances. Purchase
 * events go to updateBilling. The purchase-update stream drives the loading dialog and also waits
 * for the sync work before refreshing the balances. One LoadingDialog is shared by both observers,
 * and the balances are read again on every onResume.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import com.velrorex.activity.info.InformationActivity
import com.velrorex.activity.shop.viewmodel.ShopMenuViewModel
import com.velrorex.databinding.ActivityShopBinding
import com.renririx.login.R
import com.renririx.login.database.models.AvatarsModel
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.ui.FirstesActivity
import com.renririx.login.shop.ui.GemsActivity
import com.renririx.login.shop.ui.ShopAvatarsActivity
import com.renririx.login.utils.copyToAvatars
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.deleteAvatarTable
import com.renririx.login.utils.getAvatar
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.showErrorToastLongIfCan
import timber.log.Timber

class ShopActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShopBinding

    private lateinit var shopMenuViewModel: ShopMenuViewModel

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Content draws behind the system bars, so the insets listener below pads the root by the
        // bar sizes.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityShopBinding.inflate(layoutInflater)

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom
            )
            // Returning CONSUMED stops the insets from reaching child views, so they do not add
            // the same padding a second time.
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // The provider keeps the ViewModel across configuration changes, but onCreate still runs
        // again on recreation, so loadAvatars fires once per recreated activity.
        shopMenuViewModel = ViewModelProvider(this).get(ShopMenuViewModel::class.java)
        shopMenuViewModel.loadAvatars()

        val context = this
        // Both observers show and dismiss this one dialog, so a LOADING from one stream and a
        // dismiss from the other act on the same instance.
        val loadingDialog = LoadingDialog(this)

        binding.activationShopLayout.setOnClickListener {
            context.startActivity(Intent(context, ShopActivationActivity::class.java))
        }

        binding.avatarsShopLayout.setOnClickListener {
            context.startActivity(Intent(context, ShopAvatarsActivity::class.java))
        }

        binding.themesShopLayout.setOnClickListener {
            context.startActivity(Intent(context, ShopThemesActivity::class.java))
        }


        binding.accountMenuBalance.setOnClickListener {
            Timber.d("empty click")
        }

        binding.btnShopMenuAddFirstes.setOnClickListener {
            val intent = Intent(context, FirstesActivity::class.java)
            // If FirstesActivity is already in the task, the activities above it are closed and
            // the existing instance gets the intent instead of a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

            context.startActivity(intent)
        }

        binding.btnShopMenuAddGems.setOnClickListener {
            val intent = Intent(context, GemsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

            context.startActivity(intent)
        }

        binding.shopMenuInfo.setOnClickListener {
            context.startActivity(Intent(context, InformationActivity::class.java))
        }

        shopMenuViewModel.avatarsLoadState.observe(this) {

            // Statuses are tested with separate ifs, and NOCONNECTION only shows a toast, leaving
            // the dialog as it was.
            if (it.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            }

            if (it.status == ResourceStatus.ERROR) {
                // A toast appears only when errorCode is non-null and a message is found for it,
                // but the dialog is dismissed in every ERROR case.
                it.errorCode?.let { errorCode ->
                    NetworkErrorUtils.getProperErrorMessage(errorCode, context)?.let { message ->
                        showErrorToastLongIfCan(context, message)
                    }
                }

                loadingDialog.dismiss()
            }

            if (it.status == ResourceStatus.LOADING) {
                loadingDialog.show()
            }

            if (it.status == ResourceStatus.SUCCESS) {
                val restAvatars = it.data

                // Once syncing has finished, rebuild the local avatar table from the loaded list
                shopMenuViewModel.syncingWorkInfo.removeObservers(context)
                // The removeObservers call above drops every observer this activity holds on
                // syncingWorkInfo, including those set by the purchase observer. Only this one
                // then reacts, using the newest restAvatars.
                shopMenuViewModel.syncingWorkInfo.observe(context) { listOfWorkInfo ->

                    if (listOfWorkInfo.isNullOrEmpty()) {
                        Timber.d("worker listOfWorkInfo null")
                    } else {
                        // Only the first WorkInfo is examined, and the dialog at the end is
                        // dismissed on every emission, whatever that state is.
                        val workInfo = listOfWorkInfo[0]

                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {

                            if (restAvatars != null) {
                                // The table is cleared, then each avatar is looked up by premium
                                // SKU and ID, or replaced by a new AvatarsModel, then filled by
                                // copyToAvatars and saved. If the list is null, the table is left
                                // unchanged but the balances are still refreshed.
                                deleteAvatarTable()

                                restAvatars.forEach { avatar ->
                                    val avatarsModel = getAvatar(
                                        avatar.premiumItem?.sku,
                                        avatar.avatarID.toString()
                                    )
                                        ?: AvatarsModel()
                                    copyToAvatars(avatar, avatarsModel)
                                    avatarsModel.save()
                                }
                            }

                            setupCurrency()
                        }
                    }

                    loadingDialog.dismiss()
                }
            }
        }

        shopMenuViewModel.itemPurchasedUpdateState.observe(this) {
            // Each purchased-item emission is passed unchanged to updateBilling.
            shopMenuViewModel.updateBilling(it)
        }

        shopMenuViewModel.purchaseUpdateState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(
                    this, getString(R.string.msg_error_connection_no_internet)
                )
            }
            if (it.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(
                    getString(R.string.dialog_update_balance)
                )
                loadingDialog.show()
            }

            if (it.status == ResourceStatus.ERROR) {
                // Even when the update fails, the balances are reloaded from the stored user once
                // the sync work succeeds. The dialog closes either then or at once if no WorkInfo
                // exists.
                shopMenuViewModel.syncingWorkInfo.removeObservers(context)
                shopMenuViewModel.syncingWorkInfo.observe(context) { listOfWorkInfo ->
                    if (listOfWorkInfo.isNullOrEmpty()) {
                        loadingDialog.dismiss()
                    } else {
                        val workInfo = listOfWorkInfo[0]
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()

                            setupCurrency()
                        }
                    }
                }
            }

            // A SUCCESS with null data registers nothing, so the dialog stays as the LOADING
            // branch left it.
            if (it.status == ResourceStatus.SUCCESS && it.data != null) {
                shopMenuViewModel.syncingWorkInfo.removeObservers(context)
                shopMenuViewModel.syncingWorkInfo.observe(context) { listOfWorkInfo ->

                    if (listOfWorkInfo.isNullOrEmpty()) {
                        loadingDialog.dismiss()
                    } else {
                        val workInfo = listOfWorkInfo[0]

                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()

                            setupCurrency()
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up button simply finishes this activity rather than navigating to a declared parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Reading the balances here means amounts changed on the Firstes or Gems screens show up
        // on return.
        setupCurrency()
    }

    private fun setupCurrency() {
        // The stored current user supplies credits for the Firstes count and gems for the Gems
        // count.
        val userModel = getCurrentUser(this)
        binding.shopMenuFirsteCreditCount.text = userModel.credits.toString()
        binding.shopMenuGemsCreditCount.text = userModel.gems.toString()

    }
}
