/*
 * Hosts the top supporters tabs and pager, loads the supporter data through the view model and
 * reacts to each load state. Every state except no-connection first cancels the current loading
 * dialog. On success, the stored TopSupportersModel rows are replaced with the fresh list. The
 * pages come from TopSupportersLeagueAdapter, and the tab titles come from getPageTitle.
 */
package com.renririx.login.topsupporters.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.renririx.login.R
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.databinding.ActivityTopSupportersBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.gson.TopSupporters
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.topsupporters.adapter.TopSupportersLeagueAdapter
import com.renririx.login.topsupporters.utils.PAGE_ALL
import com.renririx.login.topsupporters.utils.PAGE_DAILY
import com.renririx.login.topsupporters.utils.PAGE_MONTHLY
import com.renririx.login.topsupporters.utils.PAGE_WEEKLY
import com.renririx.login.topsupporters.viewmodel.TopSupportersViewModel
import com.renririx.login.utils.copyTopSupporters
import com.renririx.login.utils.createLoadingDialog
import com.renririx.login.utils.deleteAllTopSupporters
import com.renririx.login.utils.showErrorToastLongIfCan
import com.google.android.material.tabs.TabLayoutMediator
import timber.log.Timber

class TopSupportersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTopSupportersBinding
    /**
     * Holds the loading dialog currently shown, so later states and onDestroy can close it.
     */
    private var dialog: AlertDialog? = null

    private val topSupportersViewModel: TopSupportersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate; the insets listener below then pads the
        // root view for the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityTopSupportersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // Returning CONSUMED stops the insets from reaching child views, so only the root's
            // padding applies.
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // The observer is bound to the activity's lifecycle; the statuses are tested with separate
        // ifs, and each state matches at most one of them.
        topSupportersViewModel.topSupportersLoadState.observe(this) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                val message = getString(R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(this, message)
            }

            if (state.status == ResourceStatus.ERROR) {
                val errorCode: Int? = state.errorCode
                dialog?.cancel()
                // A message is built only when the server gave an error code; if the code is null
                // or no message is found, no toast appears.
                val message: String? = errorCode?.let {
                    NetworkErrorUtils.getProperErrorMessage(errorCode, this)
                }
                if (message != null) {
                    showErrorToastLongIfCan(this, message)
                }
            }

            if (state.status == ResourceStatus.LOADING) {
                // The earlier dialog is cancelled first, so repeated LOADING states do not stack
                // several dialogs.
                dialog?.cancel()
                val message = getString(R.string.loading)
                val loadingDialog = createLoadingDialog(this, message)
                loadingDialog.show()
                dialog = loadingDialog
            }

            if (state.status == ResourceStatus.SUCCESS) {
                val topSupporters: List<TopSupporters>? = state.data
                dialog?.cancel()
                if (topSupporters != null) {
                    // Deleting everything and then saving each entry makes the local table mirror
                    // the latest response; an empty list leaves the table empty, while a null list
                    // keeps the old rows.
                    deleteAllTopSupporters()

                    for (topSupporter in topSupporters) {
                        val supporter = TopSupportersModel()
                        copyTopSupporters(topSupporter, supporter)
                        supporter.save()
                    }
                } else {
                    Timber.d("top supporters null")
                }
            }
        }

        // The pager gets its adapter before TabLayoutMediator.attach runs, because attach fails
        // when the ViewPager2 has no adapter.
        val adapter = TopSupportersLeagueAdapter(this)
        binding.topSupportersPager.adapter = adapter

        TabLayoutMediator(
            binding.topSupportersPagerHeader,
            binding.topSupportersPager,
        ) { tab, position ->
            tab.text = getPageTitle(position)
        }.attach()

        // The load starts last, after the observer, the pager and the tabs are set up.
        topSupportersViewModel.loadTopSupportersData()
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any position other than the four PAGE_ constants falls back to the daily title.
     */
    private fun getPageTitle(position: Int): String = when (position) {
        PAGE_DAILY -> resources.getString(R.string.supporters_scr_title_daily)
        PAGE_WEEKLY -> resources.getString(R.string.supporters_scr_title_weekly)
        PAGE_MONTHLY -> resources.getString(R.string.supporters_scr_title_monthly)
        PAGE_ALL -> resources.getString(R.string.supporters_scr_title_alltime)
        else -> resources.getString(R.string.supporters_scr_title_daily)
    }
}
