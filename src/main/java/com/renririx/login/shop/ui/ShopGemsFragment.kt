/*
 * Shows the gems shop screen: how many users the current user has invited, a share action for a
 * referral link, and either a free-gems button or a countdown until free gems unlock again. Three
 * LiveData streams from ShopGemsViewModel drive it, and each success path ends in setUi, which
 * re-reads the stored user and picks between the button and the countdown. isActivatedBuyFreeGems
 * works out the remaining seven-day cooldown into timeLast. A java.util.Timer then ticks once a
 * minute, and showNewTime subtracts 60 seconds and formats days, hours and minutes. onDestroyView
 * releases the timer and the binding.
 */
package com.renririx.login.shop.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.renririx.login.R
import com.renririx.login.database.models.UserModel
import com.renririx.login.databinding.FragmentShopGemsBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.shop.IShopRepository
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.shop.viewmodel.ShopGemsViewModel
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.gone
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ShopGemsFragment : Fragment(R.layout.fragment_shop_gems) {

    private val shopGemsViewModel: ShopGemsViewModel by viewModels()

    private var _binding: FragmentShopGemsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var shopRepository: IShopRepository? = null
    private var user: UserModel? = null
    /**
     * Seconds left until free gems unlock again; isActivatedBuyFreeGems writes it, and showNewTime
     * lowers it by 60 on each timer tick.
     */
    private var timeLast = 0L
    private var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentShopGemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The invited count is requested before the observers attach; LiveData hands the latest
        // state to invitedCountState's observer once it is registered below.
        shopGemsViewModel.showInvitedCount()

        shopRepository = ShopRepository(requireContext())
        shopGemsViewModel.syncingWorkInfo.observe(
            requireActivity(),
            Observer<List<WorkInfo>?> { listOfWorkInfo ->
                // If there are no matching work info, only log it
                if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                    timber.log.Timber.d("worker listOfWorkInfo null")
                    return@Observer
                }

                // Only the first WorkInfo is checked; a succeeded sync re-runs setUi so it reads
                // the refreshed stored user.
                val workInfo = listOfWorkInfo[0]
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    setUi()
                }
            })
        //show gems
        shopGemsViewModel.showGemsState.observe(viewLifecycleOwner, Observer {
            if (it.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (it.status == ResourceStatus.ERROR) {
                it.errorCode?.let {
                    val properErrorMessage =
                        NetworkErrorUtils.getProperErrorMessage(it, requireContext())
                    properErrorMessage?.let {
                        showErrorToastLongIfCan(properErrorMessage)
                    }
                }
            }
            if (it.status == ResourceStatus.LOADING) {
                timber.log.Timber.d("showGemsState loading")
            }
            if (it.status == ResourceStatus.SUCCESS) {
                it.data
                // isActivatedBuyFreeGems also refreshes timeLast from the user last loaded by
                // setUi, so the countdown starts from the current remaining time.
                if (isActivatedBuyFreeGems()) {
                    startTimer()
                }
                setUi()
            }
        })

        //get user invited count
        shopGemsViewModel.invitedCountState.observe(viewLifecycleOwner, Observer {
            if (it.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (it.status == ResourceStatus.ERROR) {
                it.errorCode?.let {
                    val properErrorMessage =
                        NetworkErrorUtils.getProperErrorMessage(it, requireContext())
                    properErrorMessage?.let {
                        showErrorToastLongIfCan(properErrorMessage)
                    }
                }
            }
            if (it.status == ResourceStatus.LOADING) {
                timber.log.Timber.d("invitedCountState loading")
            }
            if (it.status == ResourceStatus.SUCCESS) {
                val data = it.data
                data?.let {
                    binding.peopleInvitesCount.text = getString(R.string.gems_user_invited, it.count, 100)
                }
                setUi()
            }
        })

        binding.btnInviteFromContacts.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.velrorex&referrer=${getCurrentUser(requireContext()).userID}"
                )
                type = "text/plain"
            }
            // The chooser gets the IntentSender of an immutable broadcast PendingIntent, so the
            // system sends that broadcast after the user picks a share target.
            val shareIntent = Intent.createChooser(sendIntent, null, PendingIntent.getBroadcast(requireContext(), 0, Intent("com.velrorex.share.SHARE_ACTION"), PendingIntent.FLAG_IMMUTABLE).intentSender)
            startActivity(shareIntent)
        }

        binding.btnGetFreeGems.setOnClickListener {
            shopGemsViewModel.showGems()
        }
        binding.btnShowApps.setOnClickListener {
            activity?.let {
                val intent = Intent(it, AllAppsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    private fun startTimer() {
        // Captures the current binding, so ticks write to the views that existed when the timer
        // was scheduled.
        val currentBinding = binding
        timer?.cancel()
        timer = Timer()
        // Zero delay makes the first tick run at once, then every 60000 ms; ticks run on the
        // Timer's background thread, so view updates are posted to the UI thread.
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    requireActivity().runOnUiThread {
                        // Stuff that updates the UI
                        if (activity == null || !isAdded) return@runOnUiThread
                        currentBinding.weeklyGiftTimer.text = showNewTime()
                    }
                }
            },
            0L,
            60 * 1000L
        )
    }

    override fun onResume() {
        // Re-reads the user whenever the screen resumes, so a cooldown that ran out while away
        // brings the button back.
        setUi()
        super.onResume()
    }

    private fun setUi() {
        user = getCurrentUser(requireContext())
        val currentBinding = binding
        user?.let {
            // While the cooldown is active the button is hidden and a minute timer runs; once
            // timeLast reaches 0 or below, a tick swaps the countdown back for the button. With no
            // stored user, the views are left as they are.
            if (isActivatedBuyFreeGems()) {
                timer?.cancel()
                timer = Timer()
                timer?.schedule(
                    object : TimerTask() {
                        override fun run() {
                            requireActivity().runOnUiThread {
                                // Stuff that updates the UI
                                if (!isAdded) return@runOnUiThread
                                currentBinding.weeklyGiftTimer.text = showNewTime()
                                if (timeLast <= 0) {
                                    currentBinding.weeklyGiftTimer.gone()
                                    currentBinding.btnGetFreeGems.show()
                                }
                            }
                        }
                    },
                    0L,
                    60 * 1000L
                )
                currentBinding.btnGetFreeGems.gone()
                currentBinding.weeklyGiftTimer.show()
            } else {
                currentBinding.weeklyGiftTimer.gone()
                currentBinding.btnGetFreeGems.show()
            }
        }
    }

    private fun showNewTime(): String {
        // Example: timeLast 90000 becomes 89940; days = 1, hours = 24 - 24 = 0, minutes = 1499 -
        // 1440 = 59, so the string is formatted with 1, 0 and 59.
        return if (timeLast > 0) {
            timeLast -= 60
            val d: Int = TimeUnit.SECONDS.toDays(timeLast).toInt()
            val h = TimeUnit.SECONDS.toHours(timeLast) - d * 24
            // Minutes are taken modulo whole hours, by subtracting total hours times 60 from total
            // minutes.
            val m = TimeUnit.SECONDS.toMinutes(timeLast) - TimeUnit.SECONDS.toHours(
                timeLast
            ) * 60
            getString(R.string.gems_scr_timer_next_unlock, d, h, m)
        } else {
            " - "
        }
    }

    /**
     * Returns whether the seven-day cooldown since lastGetFreeGems is still running, and as a side
     * effect sets timeLast to the remaining seconds or to 0.
     */
    private fun isActivatedBuyFreeGems(): Boolean {
        if (user == null) return false
        user?.let {
            val lastGetFreeGems = it.lastGetFreeGems
            return if (lastGetFreeGems != null) {
                val now = Date().time
                // Example: claimed two days ago gives a diff of five days, 432000000 ms, so
                // timeLast becomes 432000 and the result is true.
                val diff = lastGetFreeGems.time + TimeUnit.DAYS.toMillis(7) - now
                // Integer division keeps whole seconds only, so less than one second left counts
                // as expired.
                if ((diff / 1000 > 0)) {
                    timeLast = diff / 1000
                    true
                } else {
                    timeLast = 0
                    false
                }
            } else {
                // A user who has never claimed free gems has no cooldown; timeLast is left
                // unchanged here.
                false
            }
        } ?: return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks before the binding is cleared, since their UI posts write through
        // the captured binding.
        timer?.purge()
        timer?.cancel()
        timer = null
        _binding = null
    }
}
