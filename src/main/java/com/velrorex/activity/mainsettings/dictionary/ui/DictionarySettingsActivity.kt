/*
 * Backs the dictionary settings screen: each resume wires its rows from a feature check and
 * SettingsManager, opens other screens for managing and deleting words, and starts sync work
 * through DictionarySettingsViewModel. onCreate observes the view model's download and upload
 * WorkInfo LiveData, and the first entry of each change drives the sync button and summary through
 * handleStatus. Sync starts a download directly, or, with more than ten custom words, runs
 * LoadFetcher on a background thread whose result is posted back to the UI thread to choose
 * download or upload.
 */
package com.velrorex.activity.mainsettings.dictionary.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.mainsettings.dictionary.DeleteDictionarySettings
import com.velrorex.activity.mainsettings.dictionary.viewmodel.DictionarySettingsViewModel
import com.velrorex.activity.mainsettings.language.workers.isShouldDownloadDic
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.databinding.SettingsDictionaryLayoutBinding
import com.velrorex.dialogs.FirsteToast
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.HardwareUtil
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.FirsteAppLogin
import com.renririx.login.utils.isActivatedFeature
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class DictionarySettingsActivity : AppCompatActivity() {
    private lateinit var dictionarySettingsViewModel: DictionarySettingsViewModel
    private lateinit var binding: SettingsDictionaryLayoutBinding
    private lateinit var userKeyboardPrefs: IUserKeyboardPrefs
    private lateinit var settingsManager: SettingsManager
    /**
     * Lazy, so the analytics instance is fetched on first use, which is the screen-view event in
     * onCreate.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SettingsDictionaryLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge lets content draw under the system bars, so the root is padded top and
        // bottom by their insets; returning CONSUMED keeps child views from receiving and applying
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "DictionarySettings")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "DictionarySettingsActivity")
        }

        // A provider scoped to this activity returns the same view model across configuration
        // changes, so the observed work survives rotation.
        dictionarySettingsViewModel = ViewModelProvider(this)[DictionarySettingsViewModel::class.java]

        userKeyboardPrefs = UserKeyboardPrefs(this)
        settingsManager = SettingsManager(this)

        // Both observers feed handleStatus, so whichever work reports last sets the button and
        // summary; only the first WorkInfo of a non-empty list is read.
        dictionarySettingsViewModel.downloadWorkInfo.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                Timber.d("worker downloadWorkInfo null")
            } else {
                handleStatus(list[0])
            }
        }

        dictionarySettingsViewModel.uploadWorkInfo.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                Timber.d("worker uploadWorkInfo null")
            } else {
                handleStatus(list[0])
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The UI is rebuilt on every resume rather than once, so the T9 row reflects an activation or
     * a state change made while another screen was open; each call replaces the click listeners
     * instead of adding more.
     */
    override fun onResume() {
        initUi()
        super.onResume()
    }

    private fun initUi() {
        // Locked state: the checkbox is hidden, the lock logo shown, and tapping the row opens
        // ItemLockedActivity instead of toggling anything.
        if (!isActivatedFeature("features_t9")) {
            binding.settingsDictionaryT9EnabledCheck.visibility = View.GONE
            binding.itemLockedLogo.visibility = View.VISIBLE
            binding.settingsDictionaryT9Enabled.setOnClickListener {
                ItemLockedActivity.show(
                    applicationContext,
                    getString(R.string.activation_required),
                    "activated002",
                    true
                )
            }
        } else {
            binding.settingsDictionaryT9EnabledCheck.visibility = View.VISIBLE
            binding.itemLockedLogo.visibility = View.GONE
            // The stored state is applied before this resume's listener that persists changes is
            // attached.
            binding.settingsDictionaryT9EnabledCheck.isChecked = settingsManager.loadT9State()
            binding.settingsDictionaryT9EnabledCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                settingsManager.saveT9State(isChecked)
            }
            // Tapping anywhere on the row flips the checkbox, which fires the checked listener and
            // saves the new value.
            binding.settingsDictionaryT9Enabled.setOnClickListener {
                binding.settingsDictionaryT9EnabledCheck.isChecked =
                    !binding.settingsDictionaryT9EnabledCheck.isChecked
            }
        }
        binding.settingsDictionaryManage.setOnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    CustomDictionary::class.java
                )
            )
        }
        binding.settingsDictionaryDelete.setOnClickListener {
            startActivity(
                Intent(
                    applicationContext,
                    DeleteDictionarySettings::class.java
                )
            )
        }
        binding.settingsDictionaryUpdate.setOnClickListener {
            checkForDicsUpdates()
        }
        binding.settingsDictionarySync.setOnClickListener {
            // With more than 10 custom words, decide between download and upload off the main thread
            if (TableCustomWord.getAll(this@DictionarySettingsActivity).size > 10) {
                // For example, 11 stored words take the background check, while 10 or fewer start
                // a download without consulting isShouldDownloadDic.
                Thread(LoadFetcher()).start()
            } else {
                dictionarySettingsViewModel.startDownload()
            }
        }
    }

    /**
     * RUNNING disables the button. A finished work (succeeded, failed or cancelled) shows the last
     * sync date and re-enables the button for a logged-in user. Other states leave the UI as it was.
     */
    private fun handleStatus(workInfo: WorkInfo) {
        // RUNNING is not a finished state, so at most one of these two branches runs for a given
        // WorkInfo.
        if (workInfo.state == WorkInfo.State.RUNNING) {
            binding.settingsDictionarySync.isEnabled = false
            binding.settingsDictionarySyncSummary.setText(R.string.syncing)
        }
        if (workInfo.state.isFinished) {
            val customDicUpdate = userKeyboardPrefs.customDicUpdate

            if (customDicUpdate == null)
                binding.settingsDictionarySyncSummary.setText(R.string.never_synced)
            else {
                // Month/day/year with 24-hour time, formatted with the default locale.
                val format = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
                binding.settingsDictionarySyncSummary.text = getString(R.string.last_sync) + ": " + format.format(customDicUpdate)
            }
            // A finished sync re-enables the button only when a user is logged in; logged out, it
            // stays disabled.
            binding.settingsDictionarySync.isEnabled = FirsteAppLogin.isLoggedIn()
        }
    }

    /**
     * Reports a missing connection with a long error toast.
     */
    private fun checkForDicsUpdates() {
        if (!HardwareUtil.hasConnection(this)) {
            HardwareUtil.showToastIfCan(
                this,
                getString(R.string.no_connection),
                Toast.LENGTH_LONG,
                FirsteToast.ToastType.Error
            )
        }
    }

    /**
     * Inner so it can reach the activity and its view model. isShouldDownloadDic runs on the
     * thread that executes run, and the decision is posted with runOnUiThread so the view model is
     * called from the main thread. A result other than SHOULD_DOWNLOAD or SHOULDNT_DOWNLOAD starts
     * neither download nor upload.
     */
    inner class LoadFetcher : Runnable {

        override fun run() {
            val shouldDownloadDic = isShouldDownloadDic(this@DictionarySettingsActivity)
            runOnUiThread(Runnable {
                if (shouldDownloadDic == Consts.BoolSync.SHOULD_DOWNLOAD) {
                    dictionarySettingsViewModel.startDownload()
                } else if (shouldDownloadDic == Consts.BoolSync.SHOULDNT_DOWNLOAD) {
                    dictionarySettingsViewModel.startUpload()
                }
            })
        }
    }
}
