/*
 * Lists the installed and the downloadable keyboard languages in one screen and lets the user
 * download, update or delete them while background download work is tracked. Three click handlers
 * check the shared isLoading flag, ask SelectLangViewModel to start a download and record the
 * language as installed, then ignore further clicks until the observed WorkInfo reaches a finished
 * state. LiveData from the view model feeds two adapters, each placed after a separator header
 * inside one ConcatAdapter. Deletion goes through a confirmation dialog that removes the
 * language's files with FileLangsHelper, then reloads the view model and checks for updates again.
 */
package com.velrorex.activity.mainsettings.language.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo

import com.velrorex.R
import com.velrorex.activity.mainsettings.language.LanguageInstalledItemClick
import com.velrorex.activity.mainsettings.language.LanguageItemClick
import com.velrorex.activity.mainsettings.language.LanguageUpdateItemClick
import com.velrorex.activity.mainsettings.language.adapters.AvailableLanguagesAdapter
import com.velrorex.activity.mainsettings.language.adapters.InstalledLanguagesAdapter
import com.velrorex.activity.mainsettings.language.adapters.SeparatorAdapter
import com.velrorex.activity.mainsettings.language.viewmodels.SelectLangViewModel
import com.velrorex.activity.shop.launchActivationShop
import com.velrorex.databinding.ActivityLanguageAvailableBinding
import com.velrorex.dialogs.FirsteToast
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.utils.ManageLanguages
import com.velrorex.utils.Prefs
import com.renririx.login.utils.isActivatedFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import timber.log.Timber

class LanguageAvailableActivity : AppCompatActivity() {

    private lateinit var selectLangViewModel: SelectLangViewModel
    private lateinit var installedLanguagesAdapter: InstalledLanguagesAdapter
    private lateinit var availableLanguagesAdapter: AvailableLanguagesAdapter
    private lateinit var binding: ActivityLanguageAvailableBinding

    /**
     * Set when a download is started or a running worker is observed, and cleared only when that
     * work succeeds, fails or is cancelled; while it is true every click handler does nothing, so
     * this screen starts at most one download at a time.
     */
    private var isLoading = false

    companion object{
        /**
         * With the value 2, a delete is allowed only when at least two languages are active, and a
         * download needs the feature check only once two or more are already active.
         */
        private const val LANGUAGES_MIN_COUNT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLanguageAvailableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar heights and consumes the insets, so child views do not
        // apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBars.top, bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        selectLangViewModel = ViewModelProvider(this)[SelectLangViewModel::class.java]
        val onInstalledItemClick = LanguageInstalledItemClick { position: Int ->

            if (!isLoading) {
                // The check is size > 1, so a delete always leaves at least one active language;
                // with exactly one active language the user gets an error toast and no dialog.
                if (ManageLanguages.deserializeActiveLanguage(this).size > LANGUAGES_MIN_COUNT - 1) {
                    val lang =
                        selectLangViewModel.getInstalledLanguage(position)?.language?.lang
                    lang?.let {
                        askIfDelete(lang)
                    }
                } else {
                    FirsteToast.makeText(
                        this,
                        R.string.lang_min_count_achieved,
                        Toast.LENGTH_SHORT,
                        FirsteToast.ToastType.Error
                    )
                }
            }
        }

        val onItemClickListener = LanguageItemClick { position: Int ->
            if (!isLoading){
                val listOfInstalled =
                    ManageLanguages.deserializeActiveLanguage(this@LanguageAvailableActivity)
                val item = selectLangViewModel.getAvailableLanguage(position)
                item?.let {
                    // Below two active languages the download runs without any feature check; from
                    // two upward it runs only if the feature is activated, otherwise the shop is
                    // opened and nothing is downloaded.
                    if (listOfInstalled.size >= LANGUAGES_MIN_COUNT) {

                        if (isActivatedFeature("features_languages")) {
                            selectLangViewModel.startDownload(
                                position = position,
                                isUpdate = false,
                                isNotificationOn = false
                            )
                            isLoading = true
                            selectLangViewModel.updateInstalledLanguages(it)
                        } else {
                            launchActivationShop(
                                this@LanguageAvailableActivity,
                                "activated002"
                            )
                        }
                    } else {
                        selectLangViewModel.startDownload(position, false, false)
                        selectLangViewModel.updateInstalledLanguages(it)
                        isLoading = true
                    }
                }
            }
        }

        // Uses the installed-language position and passes isUpdate = true, so an already installed
        // language is downloaded again.
        val onUpdateItemClick = LanguageUpdateItemClick { position: Int ->
            if(!isLoading){
                val item = selectLangViewModel.getInstalledLanguage(position)
                item?.let {
                    selectLangViewModel.startDownload(position, true, false)
                    isLoading = true

                    selectLangViewModel.updateInstalledLanguages(it)
                }
            }
        }
        installedLanguagesAdapter = InstalledLanguagesAdapter(this, onInstalledItemClick, onUpdateItemClick)
        availableLanguagesAdapter = AvailableLanguagesAdapter(this, onItemClickListener)

        binding.availableLanguagesList.layoutManager = LinearLayoutManager(this@LanguageAvailableActivity)

        // Installed languages come first, so scrolling to position 0 shows the installed header
        // and the languages being downloaded.
        binding.availableLanguagesList.adapter = ConcatAdapter(
            SeparatorAdapter(getString(R.string.lang_scr_installed_languages)),
            installedLanguagesAdapter,
            SeparatorAdapter(getString(R.string.lang_scr_available_languages)),
            availableLanguagesAdapter
        )

        // Update checks run here at start, after a successful download and after a delete, so the
        // installed rows can offer updates.
        selectLangViewModel.getUpdates()

        selectLangViewModel.getLanguagesInstalled().observe(this@LanguageAvailableActivity) {
            installedLanguagesAdapter.update(it)
        }

        selectLangViewModel.getLanguagesNotInstalled().observe(this@LanguageAvailableActivity) {
            availableLanguagesAdapter.setLanguages(it)
        }

        selectLangViewModel.outputWorkInfo.observe(this@LanguageAvailableActivity) { listOfWorkInfo ->

            if (listOfWorkInfo.isNullOrEmpty()) {
                Timber.d("worker listOfWorkInfo null")
                return@observe
            }

            // Only the first WorkInfo is inspected; any further entries in the list are ignored.
            val workInfo = listOfWorkInfo[0]
            if (workInfo.state == WorkInfo.State.RUNNING) {
                // Setting the flag here also blocks clicks when the screen is reopened while a
                // worker is still running.
                isLoading = true
                // The worker publishes the name of the language it is downloading under
                // "LAN_NAME"; an empty or missing value leaves the list unchanged.
                val langName = workInfo.progress.getString("LAN_NAME")
                if (!langName.isNullOrEmpty()) {
                    selectLangViewModel.updateLoadingLanguages(langName)

                    (binding.availableLanguagesList.layoutManager as LinearLayoutManager).scrollToPosition(
                        0
                    )
                }
            }

            // Success reloads both lists, unblocks clicks and checks again for updates.
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                selectLangViewModel.reload()
                isLoading = false
                selectLangViewModel.getUpdates()
            }

            // Failure and cancellation only reload and unblock clicks; no update check follows.
            if (workInfo.state == WorkInfo.State.FAILED || workInfo.state == WorkInfo.State.CANCELLED) {
                selectLangViewModel.reload()
                isLoading = false
            }
        }
    }

    private fun askIfDelete(lang: KbdLang.Lang) {

        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeKeyboard)
        builder.setMessage(R.string.dict_scr_delete_language_confirm)
        // Runs only on confirmation: removes the package and its directory, updates the active
        // languages, refreshes what is available, and shows the removed toast only if the language
        // no longer exists afterwards.
        builder.setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
            val fileLangsHelper = FileLangsHelper(builder.context)
            fileLangsHelper.deletePackage(lang)
            fileLangsHelper.deleteDir(lang)
            fileLangsHelper.setActiveLangs(lang, true)
            fileLangsHelper.refreshAvailableLangs()
            if (!fileLangsHelper.doesLangExists(lang, true)) {
                FirsteToast.makeText(
                    builder.context, R.string.lang_removed, Toast.LENGTH_SHORT, FirsteToast.ToastType.Information
                )
            }

            selectLangViewModel.reload()
            // The default language is set again after the delete, as the deleted language may have
            // been the default.
            Prefs.setDefLanguage(builder.context)
            selectLangViewModel.getUpdates()
        }
        // Cancel only closes the dialog; nothing is deleted.
        builder.setNeutralButton(android.R.string.cancel) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        builder.create().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes this screen instead of navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
