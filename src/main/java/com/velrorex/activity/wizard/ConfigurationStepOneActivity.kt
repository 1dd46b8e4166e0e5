/*
 * Runs the first wizard step, where the user picks a country and a language from two spinners. The
 * spinners start on the device locale, and a saved user country takes the place of the device
 * country. On Next, if the chosen language matches a keyboard language entry, the choice is saved
 * to the current user and sent to the server through the view model. A forever observer then
 * starts a language download on success, and a dialog leads on to step two. If no entry matches,
 * the screen goes straight to step two. Account update results only produce toasts or log lines.
 */
package com.velrorex.activity.wizard

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velrorex.R
import com.velrorex.activity.mainsettings.language.workers.asNotInstalledLangs
import com.velrorex.activity.mainsettings.language.workers.getLanguagesForDownload
import com.velrorex.databinding.ConfiguratingStepOneBinding
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.utils.FALang
import com.renririx.login.utils.LocaleUtils
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.getAllLanguages
import com.renririx.login.utils.getLanguagePosition
import com.renririx.login.utils.getSpinnerAdapter
import com.renririx.login.utils.convertToColorSpanFromEnd
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showMessageToastLongIfCan
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import java.util.Locale

class ConfigurationStepOneActivity : AppCompatActivity() {

    private lateinit var configurationStepOneViewModel: ConfigurationStepOneViewModel
    private lateinit var binding: ConfiguratingStepOneBinding
    private lateinit var broadcastManager: LocalBroadcastManager
    /**
     * The spinners show this list and the next one, and goNextStep reads them by the spinners'
     * selected positions, so each must stay the exact list given to its adapter.
     */
    private lateinit var countries: List<String>
    private lateinit var languagesAll: List<String>


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView, so this call must stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ConfiguratingStepOneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configurationStepOneViewModel = ViewModelProvider(this)[ConfigurationStepOneViewModel::class.java]
        broadcastManager = LocalBroadcastManager.getInstance(this)
        binding.btnNextStep.setOnClickListener { goNextStep() }
        countries = LocaleUtils.getAllCountries()
        binding.spCountries.adapter = getSpinnerAdapter(this, countries)
        languagesAll = getAllLanguages()
        binding.spLanguages.adapter = getSpinnerAdapter(this, languagesAll)
        val currentLocale = Locale.getDefault()
        // This starts from the device country's display name and is replaced below when the user
        // already has a saved country.
        var countryPos = LocaleUtils.getCountryPos(countries, currentLocale.displayCountry)
        // The language code is uppercased with the current locale before FALang looks it up, and
        // the position is then found in the same list the spinner shows.
        val langPos = languagesAll.getLanguagePosition(FALang.Lang.getLang(currentLocale.language.uppercase(currentLocale)))

        val userModel = getCurrentUser(this)
        if (userModel.email.isNotEmpty()) {
            val message = "${getString(com.velrorex.R.string.cfg_scr_key_info_title)} ${userModel.email}"
            binding.titleKeyInfo.text = message.convertToColorSpanFromEnd(
                userModel.email.length,
                resources.getColor(com.velrorex.R.color.colorTextRegistrationInfo, null)
            )
        }
        // A saved country wins over the device country for the initial selection.
        if (userModel.country.isNotEmpty()) {
            countryPos = LocaleUtils.getCountryPos(countries, userModel.country)
        }
        // Each status maps to its own toast, and LOADING is only logged. An ERROR with no code, or
        // with no message for its code, shows nothing.
        configurationStepOneViewModel.accountUpdateState.observe(this) { result ->
            if (result.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(
                    this,
                    resources.getString(com.renririx.login.R.string.msg_error_connection_no_internet)
                )
            }
            if (result.status == ResourceStatus.ERROR) {
                result.errorCode?.let {
                    NetworkErrorUtils.getProperErrorMessage(it, this)?.let {
                        showErrorToastLongIfCan(
                            this@ConfigurationStepOneActivity,
                            it
                        )
                    }
                }
            }
            if (result.status == ResourceStatus.LOADING) {
                Timber.d("account update loading")
            }

            if (result.status == ResourceStatus.SUCCESS) {
                showMessageToastLongIfCan(
                    this,
                    resources.getString(com.renririx.login.R.string.msg_info_user_updated)
                )
            }

        }
        // Selections are set only after both adapters are attached, because the positions index
        // into those adapters' lists.
        binding.spCountries.setSelection(countryPos)
        binding.spLanguages.setSelection(langPos)
    }

    /**
     * This resolves the picked language to a keyboard entry. If one exists, it saves and sends the
     * choice, watches the result and shows the info dialog. If not, it opens step two at once.
     */
    private fun goNextStep() {
        var subtypeEntry: KbdLang.Lang? = null
        binding.apply {
            val pos: Int = spLanguages.selectedItemPosition
            val selectedLang = FALang.Lang.findByString(languagesAll[pos])
            // The enum string names are compared. If several match, the last one wins, and if none
            // match the entry stays null.
            for (i in KbdLang.Lang.entries.indices) {
                if (KbdLang.Lang.entries[i].toString() == selectedLang.toString()) {
                    subtypeEntry = KbdLang.Lang.entries[i]
                }
            }

            // Only a language with a keyboard entry gets the server update and download. Any other
            // language skips both.
            if (subtypeEntry != null) {
                val selectedCountryPos = spCountries.selectedItemPosition
                // The country code comes from the display name at the selected spinner position.
                val countryCode =
                    LocaleUtils.getCodeByCountry(countries[selectedCountryPos])
                val userModel = getCurrentUser(this@ConfigurationStepOneActivity)
                userModel.country = countryCode
                userModel.language = selectedLang
                // The choice is stored locally before the server call, so it is kept even when the
                // server update fails.
                userModel.save()
                // LiveData hands its current value to a new observer at once. Keeping the value
                // from before this call lets the observer skip that old result, which may be left
                // over from an earlier tap.
                val previousState = configurationStepOneViewModel.localizationUpdateState.value
                configurationStepOneViewModel.updateLocalisation(countryCode, selectedLang.toString())
                // Not bound to this screen's lifecycle: OK may finish it before the result arrives,
                // and the download must still start. The observer leaves once a result is final.
                lateinit var localizationObserver: Observer<ApiResult<Unit>>
                localizationObserver = Observer { result ->
                    if (result === previousState) return@Observer
                    // The observer removes itself on the first non-LOADING result, so each tap
                    // handles exactly one final result.
                    if (result.status != ResourceStatus.LOADING) configurationStepOneViewModel.localizationUpdateState.removeObserver(localizationObserver)
                    if (result.status == ResourceStatus.NOCONNECTION) {
                        showErrorToastLongIfCan(
                            this@ConfigurationStepOneActivity,
                            getString(com.renririx.login.R.string.msg_error_connection_no_internet)
                        )
                    }
                    if (result.status == ResourceStatus.ERROR) {
                        result.errorCode?.let {
                            NetworkErrorUtils.getProperErrorMessage(it, this@ConfigurationStepOneActivity)?.let {
                                showErrorToastLongIfCan(
                                    this@ConfigurationStepOneActivity,
                                    it
                                )
                            }
                        }
                    }
                    if (result.status == ResourceStatus.LOADING) {
                        Timber.d("localizationUpdateState loading")
                    }

                    if (result.status == ResourceStatus.SUCCESS) {
                        Timber.d("localizationUpdateState success")
                        // A download starts only when the files for this language are not already
                        // present.
                        if (!FileLangsHelper(this@ConfigurationStepOneActivity.applicationContext).doesLangExists(
                                subtypeEntry!!,
                                true
                            )
                        ) {
                            // Whatever package or directory is left for this language is deleted
                            // first, so the download starts from nothing.
                            FileLangsHelper(this@ConfigurationStepOneActivity).apply {
                                deletePackage(subtypeEntry!!)
                                deleteDir(subtypeEntry!!)
                            }
                            // The worker takes the position in the list of languages not installed.
                            configurationStepOneViewModel.startDownload(
                                getLanguagesForDownload().asNotInstalledLangs(FileLangsHelper(this@ConfigurationStepOneActivity))
                                    .indexOfFirst { it.language.lang == subtypeEntry },
                                false,
                                true
                            )
                        }
                    }

                }
                // Observing makes the mediator active, which is when it starts collecting the
                // repository flow, so the request goes out from here.
                configurationStepOneViewModel.localizationUpdateState.observeForever(localizationObserver)
            } else {
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back from step
                // two does not return to this screen.
                startActivity(Intent(applicationContext, ConfigurationStepTwoActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
                // Returning here skips the download dialog, since nothing was sent or downloaded.
                return
            }
        }

        // The dialog appears as soon as the request is started. Moving on waits only for OK, not
        // for the server result.
        showInfoDownloadDialog()
    }

    private fun showInfoDownloadDialog() {
        MaterialAlertDialogBuilder(this, com.velrorex.R.style.AlertDialogThemeKeyboard).apply {
            setMessage(com.velrorex.R.string.dict_scr_download_language_description)
            setNeutralButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(applicationContext, ConfigurationStepTwoActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
            }
            create().show()
        }
    }
}
