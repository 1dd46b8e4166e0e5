/*
 * Final step of a setup wizard, offering theme, sound, top row, key height and portrait layout
 * pickers, then finishing either directly or after restoring settings from the user's account.
 * Restore runs in two observed stages: an account-settings LiveData drives the loading dialog and
 * splits the returned map between two view model calls, then a WorkInfo list reports progress and
 * completion. Both finishing paths clear the two first-launch flags, open MainPreferencesActivity
 * with "key_initialization_complete" set to true and finish this activity. One loading dialog is
 * shared by both observers and by onDestroy.
 */
package com.velrorex.activity.wizard

import android.content.Intent
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import com.velrorex.R
import com.velrorex.activity.mainsettings.MainPreferencesActivity
import com.velrorex.activity.mainsettings.layout.ThemesActivity
import com.velrorex.activity.mainsettings.layout.dialogs.DialogKeyHeight
import com.velrorex.activity.mainsettings.layout.dialogs.DialogKeypadPortraitTypes
import com.velrorex.activity.mainsettings.sound.dialogs.DialogSounds
import com.velrorex.activity.mainsettings.toprow.dialogs.DialogTopRowsTypes
import com.velrorex.config.IKeyboardSettings
import com.velrorex.config.KeyboardSettings
import com.velrorex.databinding.ConfigurationStepThreeBinding
import com.velrorex.dialogs.FirsteToast
import com.velrorex.settings.SettingsKeys
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.showErrorToastLongIfCan
import timber.log.Timber

class ConfigurationStepThreeActivity : AppCompatActivity() {
    private lateinit var binding: ConfigurationStepThreeBinding
    private lateinit var configurationStepThreeViewModel: ConfigurationStepThreeViewModel
    private lateinit var keyboardSettings: IKeyboardSettings
    private lateinit var userKeyboardPrefs: IUserKeyboardPrefs
    private lateinit var loadingDialog: LoadingDialog

    /**
     * The view model, prefs and loading dialog are all created before setupViews, because the
     * listeners and observers registered there use them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ConfigurationStepThreeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configurationStepThreeViewModel = ViewModelProvider(this)[ConfigurationStepThreeViewModel::class.java]
        keyboardSettings = KeyboardSettings(this)
        userKeyboardPrefs = UserKeyboardPrefs(this)
        loadingDialog = LoadingDialog(this)
        setupViews()
    }

    /**
     * Dismissing here keeps a dialog shown by an observer from staying attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Runs on every resume, so the options replay their entrance after returning from
     * ThemesActivity or any other screen.
     */
    override fun onResume() {
        super.onResume()
        startAnimation()
    }

    /**
     * Builds a fade from 0 to 1 lasting 500 ms and staggers the container's children by half an
     * animation duration each.
     */
    private fun startAnimation() {
        val set = AnimationSet(true)
        val animation = AlphaAnimation(ANIMATION_START, ANIMATION_END)
        animation.duration = ANIMATION_DURATION
        set.addAnimation(animation)

        val layoutAnimationController = LayoutAnimationController(
            set,
            ANIMATION_DELAY
        )
        // Added after the controller is built, but the controller holds this same set, so
        // list_animation still plays with the fade.
        set.addAnimation(
            AnimationUtils.loadAnimation(
                this, R.anim.list_animation
            )
        )
        // The layout animation is applied to the container's children when the container is next
        // laid out.
        binding.optionsContainer.layoutAnimation = layoutAnimationController
    }

    private fun setupViews() {
        // The status checks are independent ifs, and a null result matches none of them.
        configurationStepThreeViewModel.userAccountSettingsState.observe(this) { result ->
            if (result?.status == ResourceStatus.NOCONNECTION) {
                loadingDialog.dismiss()
                val message = getString(com.renririx.login.R.string.msg_error_connection_no_internet)
                showErrorToastLongIfCan(this, message)
            }
            if (result?.status == ResourceStatus.ERROR) {
                loadingDialog.dismiss()
                // No toast appears when errorCode is null or when no message is produced for it.
                result.errorCode?.let { NetworkErrorUtils.getProperErrorMessage(it, this) }
                    ?.let { showErrorToastLongIfCan(this, it) }
            }
            if (result?.status == ResourceStatus.LOADING) {
                // Shown on LOADING and left open through the later work stage; SUCCESS with data
                // does not dismiss it.
                loadingDialog.setProgressMessage(getString(R.string.restore_settings))
                loadingDialog.show()
            }
            if (result?.status == ResourceStatus.SUCCESS) {
                result.data?.let {
                    // Each entry goes to exactly one call: keys "theme" and "InstalledLanguage_en"
                    // send "theme" to restoreSettings and the other to restoreLanguages.
                    if(it.isNotEmpty()) {
                        // Installed languages are restored separately from the other settings
                        configurationStepThreeViewModel.restoreSettings(it.filterNot {
                            it.key.contains("InstalledLanguage")
                        })
                        configurationStepThreeViewModel.restoreLanguages(it.filter {
                            it.key.contains("InstalledLanguage")
                        })
                    } else {
                        // An empty map is a success with nothing to restore, so the dialog closes
                        // here and the user stays on this screen.
                        loadingDialog.dismiss()
                        FirsteToast.makeText(this, R.string.restore_settings_empty, Toast.LENGTH_SHORT, FirsteToast.ToastType.Error)
                    }
                }
            }
        }

        binding.optionKeyboardTheme.setOnClickListener {
            startActivity(Intent(this, ThemesActivity::class.java))
        }

        binding.optionSound.setOnClickListener {
            DialogSounds(this, getString(R.string.settings_scr_select_first_sound_title), SettingsKeys.TYPE_SOUND_ONE).show()
        }

        binding.optionRowTop.setOnClickListener {
            DialogTopRowsTypes(this).showDialog()
        }

        binding.optionKeyHeight.setOnClickListener {
            DialogKeyHeight(this).showDialog()
        }

        binding.optionPortraitType.setOnClickListener {
            DialogKeypadPortraitTypes(this).show()
        }

        // Fetching restarts and the work observer is reattached on each tap.
        binding.btnRestoreAccess.setOnClickListener {
            configurationStepThreeViewModel.getUserAccountSettings()
            // Clearing earlier observers first stops repeated taps from stacking observers that
            // would each react to the same work state.
            configurationStepThreeViewModel.outputWorkInfo.removeObservers(this)
            configurationStepThreeViewModel.outputWorkInfo.observe(this) { listOfWorkInfo ->
                if(listOfWorkInfo != null && listOfWorkInfo.isNotEmpty()) {
                    // Only the first WorkInfo in the list is inspected.
                    val workInfo = listOfWorkInfo[0]
                    if(workInfo.state == WorkInfo.State.RUNNING) {
                        // The progress text under "LANGUAGES_RESTORE_CURRENT" is appended on a new
                        // line below the languages title for as long as the work is RUNNING.
                        loadingDialog.setProgressMessage(getString(R.string.restore_languages_title) + "\n" +
                            workInfo.progress.getString("LANGUAGES_RESTORE_CURRENT"))
                    }
                    // On failure or cancellation only the dialog closes, leaving the user here to
                    // retry or press done.
                    if(workInfo.state == WorkInfo.State.FAILED || workInfo.state == WorkInfo.State.CANCELLED) {
                        loadingDialog.dismiss()
                    }
                    // Success finishes the wizard exactly as the done button does.
                    if(workInfo.state == WorkInfo.State.SUCCEEDED) {
                        loadingDialog.dismiss()
                        userKeyboardPrefs.setFirstLaunchState(false)
                        userKeyboardPrefs.setFirstKeyboardCustomizeState(false)
                        val intent = Intent(this, MainPreferencesActivity::class.java)
                        intent.putExtra("key_initialization_complete", true)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    Timber.d("worker listOfWorkInfo null")
                }
            }
        }
        // Finishes the wizard without restoring anything from the account.
        binding.btnDoneLayout.setOnClickListener {
            userKeyboardPrefs.setFirstLaunchState(false)
            userKeyboardPrefs.setFirstKeyboardCustomizeState(false)
            val intent = Intent(this, MainPreferencesActivity::class.java)
            intent.putExtra("key_initialization_complete", true)
            startActivity(intent)
            finish()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 500L
        private const val ANIMATION_START = 0.0f
        private const val ANIMATION_END = 1.0f
        /**
         * Fraction of one child's animation duration that each following child waits before
         * starting.
         */
        private const val ANIMATION_DELAY = 0.5f
    }
}
