/*
 * Drives the third configuration step: it fetches the account's saved settings, writes each
 * recognised one into KeyboardSettings, and schedules a background worker to restore saved
 * languages. getUserAccountSettings turns the repository's flow into LiveData and mirrors each
 * ApiResult into userAccountSettingsState. Callers observe that state and can pass its data to
 * restoreSettings and restoreLanguages. The language restore is enqueued as unique work named
 * "RESTORE_LANGUAGE", and outputWorkInfo watches that same name, so the two strings must stay
 * equal.
 */
package com.velrorex.activity.wizard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velrorex.activity.mainsettings.language.workers.RestoreLanguageWorker
import com.velrorex.activity.mainsettings.language.workers.createInputDataForLanguageRestore
import com.velrorex.config.KeyboardSettings
import com.velrorex.settings.SettingsKeys
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.gson.SettingsRestore

class ConfigurationStepThreeViewModel(application: Application) : AndroidViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)
    val outputWorkInfo: LiveData<List<WorkInfo>>

    private val accountRepository: AccountRepository =
        AccountRepository(application)

    val keyboardSettings = KeyboardSettings(application)

    /**
     * Re-wraps each upstream result so observers get a non-null list type; on ERROR only the error
     * code is kept and the data is dropped.
     */
    val userAccountSettingsState = MediatorLiveData<ApiResult<List<SettingsRestore>>>()

    init {
        // Observe the state of the unique language restore work
        outputWorkInfo = mWorkManager.getWorkInfosForUniqueWorkLiveData("RESTORE_LANGUAGE")
    }

    /**
     * Get the users account settings
     */
    fun getUserAccountSettings() {
        // Each call adds another source to the mediator, so every fetched LiveData keeps feeding
        // userAccountSettingsState while the mediator has an active observer.
        obtainUserAccountSettings(accountRepository.getAccountSettings().asLiveData())
    }

    /**
     * Mirror the state of the given account settings source into [userAccountSettingsState].
     */
    private fun obtainUserAccountSettings(
        accountSettings: LiveData<ApiResult<List<SettingsRestore>?>>?,
    ) {
        // A null source is ignored and leaves the current state unchanged.
        accountSettings?.let {
            userAccountSettingsState.addSource(accountSettings) { result ->

                when (result.status) {

                    ResourceStatus.SUCCESS -> {
                        userAccountSettingsState.value =
                            ApiResult.success(result.data)
                    }

                    ResourceStatus.ERROR -> {
                        userAccountSettingsState.value =
                            ApiResult.error(result.errorCode!!, null)
                    }

                    ResourceStatus.LOADING -> {
                        userAccountSettingsState.value =
                            ApiResult.loading()
                    }

                    ResourceStatus.NOCONNECTION -> {
                        userAccountSettingsState.value =
                            ApiResult.noConnection()
                    }
                }
            }
        }
    }

    /**
     * Restore the user's backup settings
     */
    fun restoreSettings(settingsData: List<SettingsRestore>){
        // Keys not listed below are skipped, and duplicate keys are applied in list order, so the
        // last one wins. Boolean values use String.toBoolean, so only "true" in any letter case
        // enables an option and anything else disables it.
        settingsData.forEach { data ->
            when(data.key){

                "Transparency" -> {
                    // toInt and toFloat throw NumberFormatException on a non-numeric value, which
                    // stops the loop and leaves the keys before it already saved.
                    keyboardSettings.saveTransparencyValue(data.value.toInt())
                }

                "Volume" -> {
                    keyboardSettings.saveVolumeLevel(data.value.toFloat())
                }

                "TopRowType" -> {
                    keyboardSettings.saveTopRowType(data.value)
                }

                "TopRowState" -> {
                    keyboardSettings.saveTopRowSwipeState(data.value.toBoolean())
                }

                "CapitalizeState" -> {
                    keyboardSettings.saveCapitalizeState(data.value.toBoolean())
                }

                "SlideState" -> {
                    keyboardSettings.saveSlideState(data.value.toBoolean())
                }

                "EnableT9State" -> {
                    keyboardSettings.saveT9State(data.value.toBoolean())
                }

                "KeyHeight" -> {
                    keyboardSettings.saveKeyHeightValue(data.value)
                }

                "PortraitLayout" -> {
                    keyboardSettings.savePortraitLayoutType(data.value)
                }

                "DoubleTapSpaceState" -> {
                    keyboardSettings.saveDoubleTapSpaceState(data.value.toBoolean())
                }

                "AutoCorrectionState" -> {
                    keyboardSettings.saveAutoCorrectState(data.value.toBoolean())
                }

                "EnableVibroState" -> {
                    keyboardSettings.saveVibrationState(data.value.toBoolean())
                }

                "FirstSound" -> {
                    // Both sounds go through saveSoundName and are told apart only by the
                    // SettingsKeys slot.
                    keyboardSettings.saveSoundName(SettingsKeys.TYPE_SOUND_ONE, data.value)
                }

                "SecondSound" -> {
                    keyboardSettings.saveSoundName(SettingsKeys.TYPE_SOUND_TWO, data.value)
                }

                "ThemeName" -> {
                    keyboardSettings.saveThemeName(data.value)
                }
            }
        }
    }

    /**
     * Add the languages to be downloaded for the user
     *
     * @param languagesData the user's backup languages
     */
    fun restoreLanguages(languagesData: List<SettingsRestore>){
        val restoreRequest = OneTimeWorkRequestBuilder<RestoreLanguageWorker>()
        val uniqueLanguages = mutableSetOf<String>()
        // Set.add returns false for a value already present, so only the first entry per language
        // value passes; for values [a, b, a] the result is [a, b].
        val result = languagesData.filter {uniqueLanguages.add(it.value)}
        val inputDataBuilder = createInputDataForLanguageRestore(result.map { it.value })
        restoreRequest.setInputData(inputDataBuilder)

        // With KEEP, a request made while a "RESTORE_LANGUAGE" job is still enqueued or running is
        // dropped, so repeated calls don't start parallel restores; once the earlier job has
        // finished, a new one is queued.
        mWorkManager.enqueueUniqueWork(
            "RESTORE_LANGUAGE",
            ExistingWorkPolicy.KEEP,
            restoreRequest.build()
        )
    }
}
