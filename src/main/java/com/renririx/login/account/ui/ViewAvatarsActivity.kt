/*
 * Shows avatars in a two-column grid and lets the user set one as default, unlock one for credits,
 * open its description or buy credit packs when credits run short. The list comes from the local
 * database and falls back to a view-model load when the database has none. Each view-model
 * LiveData drives dialogs and toasts. After a server-side success, the screen refreshes only once
 * the first entry of syncingWorkInfo reports SUCCEEDED. The avatars list, the single dialog field,
 * loadingDialog and the selectPending/syncIdBeforeSelect/selectSyncObserver trio are shared
 * between these observers and the adapter callbacks.
 */
package com.renririx.login.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.renririx.login.R
import com.renririx.login.account.viewmodel.ViewAvatarsViewModel
import com.renririx.login.database.models.AvatarsModel
import com.renririx.login.databinding.FragmentShopAvatarsBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.adapter.ActivationsAvatarsAdapter
import com.renririx.login.shop.ui.ItemAvatarDescriptionActivity
import com.renririx.login.unlock.models.ItemAvatarUnlockModel
import com.renririx.login.utils.CurrencyTypes
import com.renririx.login.utils.GridDecorator
import com.renririx.login.utils.asItemAvatarUnlockModels
import com.renririx.login.utils.copyToAvatars
import com.renririx.login.utils.createNotEnoughFirsteDialog
import com.renririx.login.utils.createUnlockAvatarDialog
import com.renririx.login.utils.deleteAvatarTable
import com.renririx.login.utils.getAllAvatars
import com.renririx.login.utils.getAvatar
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showMessageToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import com.renririx.login.utils.customviews.LoadingDialog
import java.util.Locale
import java.util.UUID
import timber.log.Timber

class ViewAvatarsActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key under which itemDescriptionClick passes the chosen item's sku to
         * ItemAvatarDescriptionActivity.
         */
        private const val PREMIUM_ITEM_SKU = "PREMIUM_ITEM_SKU"
    }

    private val viewAvatarsViewModel by viewModels<ViewAvatarsViewModel>()
    /**
     * Backing list for the adapter. It is filled from the database in onCreate and refilled after
     * a successful load and sync, and it is always handed to the adapter converted by
     * asItemAvatarUnlockModels.
     */
    private lateinit var avatars : ArrayList<AvatarsModel>
    private lateinit var loadingDialog : LoadingDialog
    /**
     * Holds at most one open dialog (unlock confirm or not-enough-credits). Each creator cancels
     * the previous one first, and every button callback clears the field.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set only by a user tap on "set as default". avatarSelectState reacts to SUCCESS only while
     * this is true, so a success that LiveData redelivers to a new observer (for example after
     * recreation, when the flag starts false) starts no sync wait.
     */
    private var selectPending = false
    /**
     * Id of a sync run that had already finished when the selection succeeded, so its SUCCEEDED
     * state is not mistaken for the sync caused by the selection.
     */
    private var syncIdBeforeSelect: UUID? = null
    /**
     * The one observer currently waiting for the post-selection sync. It is kept so that it can be
     * removed before a new one is added and once it has fired.
     */
    private var selectSyncObserver: Observer<List<WorkInfo>?>? = null
    private lateinit var binding: FragmentShopAvatarsBinding
    private lateinit var adapterAvatars: ActivationsAvatarsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is drawn behind the system bars; the insets
        // listener below then pads the content back out.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = FragmentShopAvatarsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Top and bottom padding follow the status and navigation bars. Returning CONSUMED stops
        // the insets from reaching child views, which would otherwise pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        val context: Context = this

        avatars = ArrayList()
        loadingDialog = LoadingDialog(context)

        // The database is preferred. Both a null and an empty result trigger loadAvatars, whose
        // outcome arrives through avatarsLoadState.
        val avatarsFromDb = getAllAvatars()
        if (avatarsFromDb != null) {
            if (avatarsFromDb.isNotEmpty()) {
                avatars.addAll(avatarsFromDb)
            } else viewAvatarsViewModel.loadAvatars()
        } else viewAvatarsViewModel.loadAvatars()

        adapterAvatars = ActivationsAvatarsAdapter(itemClick, getCurrentUser(context))
        // The adapter gets a converted copy, so later changes to avatars show only after
        // setAvatarList is called again.
        adapterAvatars.setAvatarList(avatars.asItemAvatarUnlockModels())

        binding.activationItemsList.apply {
            layoutManager = object : GridLayoutManager(this@ViewAvatarsActivity, 2) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    // Every child is forced to 43.8% of the RecyclerView's width, whatever its own
                    // params say. For example, a 1000 px list gives 438 px items, so two columns
                    // use 876 px and leave 124 px for the decorator's spacing. Returning true
                    // accepts the altered params as valid.
                    lp.width = (this.width * 0.438).toInt()
                    return true
                }
            }
            addItemDecoration(GridDecorator(resources.getDimension(R.dimen.padding_16).toInt()))
            adapter = adapterAvatars
        }

        // Selection results. Only errors with a code produce a message, and that happens only when
        // getProperErrorMessage returns non-null.
        viewAvatarsViewModel.avatarSelectState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                val msg = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(this, msg)
            }

            if (it.status == ResourceStatus.ERROR) {

                if (it.errorCode != null)
                    NetworkErrorUtils.getProperErrorMessage(it.errorCode, this)?.let { message ->
                        showErrorToastLongIfCan(this, message)
                    }
            }

            if (it.status == ResourceStatus.LOADING) {
                Timber.d("avatar select loading")
            }

            if (it.status == ResourceStatus.SUCCESS && selectPending) {
                // startSyncing has only queued its request so far, so a finished run seen now
                // predates the selection; a still running one is kept and reports it.
                syncIdBeforeSelect = viewAvatarsViewModel.syncingWorkInfo.value?.firstOrNull()
                    ?.takeIf { info -> info.state.isFinished }?.id
                // Removes any earlier waiter so that repeated selections never leave two observers
                // that would each toast "activated".
                selectSyncObserver?.let { old -> viewAvatarsViewModel.syncingWorkInfo.removeObserver(old) }
                val observer = Observer<List<WorkInfo>?> { listOfWorkInfo ->
                    if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                        Timber.d("worker listOfWorkInfo null")
                        return@Observer
                    }
                    // Only the first WorkInfo in the list is inspected. States other than
                    // SUCCEEDED, including FAILED or CANCELLED, leave the observer attached and
                    // waiting.
                    when (listOfWorkInfo[0].state) {
                        WorkInfo.State.SUCCEEDED -> {
                            // A run that had already finished before the selection is skipped.
                            if (listOfWorkInfo[0].id == syncIdBeforeSelect) return@Observer
                            selectPending = false
                            // Detaches itself after the first qualifying success and resets
                            // selectPending, so the toast and refresh happen once per selection.
                            selectSyncObserver?.let { old -> viewAvatarsViewModel.syncingWorkInfo.removeObserver(old) }
                            selectSyncObserver = null
                            adapterAvatars.notifyDataSetChanged()
                            showMessageToastLongIfCan(this, getString(R.string.activated))
                        }

                        else -> return@Observer
                    }
                }
                selectSyncObserver = observer
                viewAvatarsViewModel.syncingWorkInfo.observe(this, observer)
            }
        }

        // Unlock results. ERROR always closes the loading dialog. A 402 code opens the
        // not-enough-credits dialog, and any other code shows its mapped message.
        viewAvatarsViewModel.itemUnlockState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                val msg = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(this, msg)
            }

            if (it.status == ResourceStatus.ERROR) {
                val errorCode = it.errorCode
                loadingDialog.dismiss()
                if (errorCode != null) {

                    if (errorCode == 402) {
                        dialog?.cancel()

                        // The first two callbacks each start a purchase of a different product id
                        // through buy, and the third only closes the dialog. The dialog?.let guard
                        // skips the purchase if the field was already cleared.
                        dialog = createNotEnoughFirsteDialog(this, {
                            dialog?.let { dialog ->
                                viewAvatarsViewModel.buy(this, "firste_credits_005")
                                dialog.cancel()
                            }

                            dialog = null
                        }, {
                            dialog?.let { dialog ->
                                viewAvatarsViewModel.buy(this, "firste_credits_020")
                                dialog.cancel()
                            }

                            dialog = null
                        }, {
                            dialog?.cancel()
                            dialog = null
                        })
                        dialog?.show()
                    } else {
                        showErrorToastLongIfCan(
                            this, NetworkErrorUtils.getProperErrorMessage(errorCode, this)
                        )
                    }
                }
            }

            // The same loadingDialog instance is reused here and is dismissed on ERROR or once the
            // follow-up sync reports SUCCEEDED or an empty list.
            if (it.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_unlock_item))
                loadingDialog.show()
            }

            if (it.status == ResourceStatus.SUCCESS) {
                // The returned balances are stored right away. Each such success then attaches
                // another lifecycle-bound observer to syncingWorkInfo, which refreshes the grid
                // whenever the first work reports SUCCEEDED.
                it.data?.let { data ->
                    updateUserBalance(data.credits, data.gems, this)
                    viewAvatarsViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->

                        if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                            loadingDialog.dismiss()
                            return@observe
                        }
                        when (listOfWorkInfo[0].state) {
                            WorkInfo.State.SUCCEEDED -> {
                                loadingDialog.dismiss()
                                adapterAvatars.notifyDataSetChanged()
                            }

                            else -> return@observe
                        }
                    }
                }
            }
        }

        // Network load of the avatar list, reached only when the database gave null or nothing in
        // onCreate.
        viewAvatarsViewModel.avatarsLoadState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                val msg = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(this, msg)
            }

            if (it.status == ResourceStatus.ERROR) {
                it.errorCode?.let { code ->

                    NetworkErrorUtils.getProperErrorMessage(code, this)?.let { message ->
                        showErrorToastLongIfCan(this, message)
                    }
                }
                loadingDialog.dismiss()
            }

            if (it.status == ResourceStatus.LOADING) {
                loadingDialog.show()
            }
            if (it.status == ResourceStatus.SUCCESS) {
                val data = it.data

                // The fresh data is written only after the sync work succeeds. The dismiss at the
                // end of this observer runs on every emission, whatever the state.
                viewAvatarsViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                    if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                        Timber.d("worker listOfWorkInfo null")
                    } else {
                        when (listOfWorkInfo[0].state) {
                            WorkInfo.State.SUCCEEDED -> {
                                if (data != null) {
                                    // The table is cleared and then rebuilt row by row. Each
                                    // remote avatar is copied into the row that getAvatar finds by
                                    // sku and id, or into a new AvatarsModel when that lookup
                                    // yields null.
                                    deleteAvatarTable()
                                    data.forEach { restAvatars ->
                                        val avatarFromDb = getAvatar(
                                            restAvatars.premiumItem?.sku,
                                            restAvatars.avatarID.toString()
                                        )

                                        val avatarsModel = avatarFromDb ?: AvatarsModel()

                                        copyToAvatars(restAvatars, avatarsModel)
                                        avatarsModel.save()
                                    }

                                    // Replaces the list contents with the fresh set.
                                    getAllAvatars()?.let {
                                        avatars.clear()
                                        avatars.addAll(it)
                                    }
                                    adapterAvatars.setAvatarList(avatars.asItemAvatarUnlockModels())
                                    adapterAvatars.notifyDataSetChanged()
                                }
                            }

                            else -> {}
                        }
                    }
                    loadingDialog.dismiss()
                }
            }
        }

        // Every purchase event is forwarded to updateBilling, and its progress comes back through
        // purchaseUpdateState below.
        viewAvatarsViewModel.itemPurchasedUpdateState.observe(this) { purchase ->
            viewAvatarsViewModel.updateBilling(purchase)
        }

        viewAvatarsViewModel.purchaseUpdateState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                val msg = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(this, msg)
            }

            if (it.status == ResourceStatus.LOADING) {
                // A new LoadingDialog replaces the field, so every later dismiss, including
                // onDestroy's, acts on this newest instance.
                loadingDialog = LoadingDialog(this)
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }

            if (it.status == ResourceStatus.ERROR) {
                // On ERROR, as on SUCCESS with data, the progress dialog stays up until the first
                // sync work reports SUCCEEDED or the list is null or empty.
                viewAvatarsViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                    if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                        loadingDialog.dismiss()
                        return@observe
                    }
                    when (listOfWorkInfo[0].state) {
                        WorkInfo.State.SUCCEEDED -> {
                            loadingDialog.dismiss()
                        }

                        else -> return@observe
                    }
                }

            }

            if (it.status == ResourceStatus.SUCCESS) {
                val data = it.data

                if (data != null) {

                    viewAvatarsViewModel.syncingWorkInfo.observe(this) { listOfWorkInfo ->
                        if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                            loadingDialog.dismiss()
                            return@observe
                        }
                        when (listOfWorkInfo[0].state) {
                            WorkInfo.State.SUCCEEDED -> {
                                loadingDialog.dismiss()
                            }

                            else -> return@observe
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // All rows are rebound whenever the screen returns to the foreground, so state changed
        // while it was paused is drawn.
        adapterAvatars.notifyDataSetChanged()
    }

    private val itemClick = object : ActivationsAvatarsAdapter.OnItemClick {
        override fun itemSetAsDefaultClick(selectedItem: ItemAvatarUnlockModel) {
            // The flag must be set before selectAvatar so that the resulting SUCCESS is recognised
            // as coming from this tap.
            selectPending = true
            viewAvatarsViewModel.selectAvatar(selectedItem.id)
        }

        override fun itemDescriptionClick(selectedItem: ItemAvatarUnlockModel) {
            Intent(this@ViewAvatarsActivity, ItemAvatarDescriptionActivity::class.java).apply {
                // NEW_TASK is added to the description intent, which carries only the sku.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.putExtra(PREMIUM_ITEM_SKU, selectedItem.sku)
                startActivity(this)
            }
        }

        override fun itemBuyClick(selectedItem: ItemAvatarUnlockModel) {
            dialog?.cancel()
            // The price shown in the dialog is the item's credits converted with toInt.
            val price = selectedItem.credits.toInt()
            val name = selectedItem.name
            val image = selectedItem.image

            dialog = createUnlockAvatarDialog(this@ViewAvatarsActivity, name, image, price, {
                dialog?.let { dialog ->
                    viewAvatarsViewModel.unlockItem(
                        selectedItem.sku, CurrencyTypes.CREDITS.toString().lowercase(Locale.ROOT)
                    )
                    dialog.cancel()
                }

                // Clearing the field after either button keeps a later itemBuyClick from
                // cancelling an already closed dialog and lets the guard above skip a second
                // unlock.
                dialog = null
            }, {
                dialog?.let { dialog ->
                    dialog.cancel()
                }

                dialog = null
            })
            dialog?.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action-bar up arrow, enabled in onCreate, just finishes this activity instead of
            // navigating to a parent.
            android.R.id.home -> {
                finish(); true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
