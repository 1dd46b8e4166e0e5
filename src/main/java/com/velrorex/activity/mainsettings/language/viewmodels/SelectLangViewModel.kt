/*
 * Holds two LiveData lists that split the downloadable languages into installed and not-installed,
 * using FileLangsHelper to decide which side each one goes on. Both lists are filled when the
 * ViewModel is created and rebuilt by reload. updateInstalledLanguages and updateLoadingLanguages
 * mark languages as loading and move them to the installed side before a download finishes.
 * getUpdates flags installed languages that have a newer version. startDownload queues
 * DownloadLanguageWorker as the unique work "DOWNLOAD_LANGUAGE", and outputWorkInfo watches work
 * under that same name.
 */
package com.velrorex.activity.mainsettings.language.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velrorex.activity.mainsettings.language.model.LanguageForDownload
import com.velrorex.activity.mainsettings.language.workers.DownloadLanguageWorker
import com.velrorex.activity.mainsettings.language.workers.asInstalledLangs
import com.velrorex.activity.mainsettings.language.workers.asNotInstalledLangs
import com.velrorex.activity.mainsettings.language.workers.createInputDataForLanguageDownload
import com.velrorex.activity.mainsettings.language.workers.getLanguagesForDownload
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.utils.UserKeyboardPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectLangViewModel(application: Application) : AndroidViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)
    val outputWorkInfo: LiveData<List<WorkInfo>>
    val fileHelper: FileLangsHelper
    val userKeyboardPrefs: UserKeyboardPrefs


    internal val _languagesInstalled: MutableLiveData<List<LanguageForDownload>>
    private val _languagesNotInstalled: MutableLiveData<List<LanguageForDownload>>

    init {
        // The name must match the unique work name used in startDownload, or observers will never
        // see the download's status.
        outputWorkInfo = mWorkManager.getWorkInfosForUniqueWorkLiveData("DOWNLOAD_LANGUAGE")
        fileHelper = FileLangsHelper(application)
        userKeyboardPrefs = UserKeyboardPrefs(application)
        // Setting value directly fills both lists before any observer attaches. Setting value
        // requires the main thread, unlike the postValue calls used elsewhere.
        _languagesInstalled = MutableLiveData<List<LanguageForDownload>>().apply {
            value = getLanguagesForDownload().asInstalledLangs(fileHelper)
        }
        _languagesNotInstalled = MutableLiveData<List<LanguageForDownload>>().apply {
            value = getLanguagesForDownload().asNotInstalledLangs(fileHelper)
        }
    }

    /**
     * For each installed language, the stored version is compared with KbdLang.langVersionExt, and
     * only a strictly greater current version sets isUpdateAvailable: stored 3 against current 4
     * flags it, while 4 against 4 does not. postValue is used because this runs on the IO
     * dispatcher.
     */
    fun getUpdates() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val installedLanguage = getLanguagesForDownload().asInstalledLangs(fileHelper)
                installedLanguage.forEach {
                    val oldLangVersion = userKeyboardPrefs.getLanguageVersionKey(it.language.lang.toString())
                    val currentLang = KbdLang(it.language.lang)
                    if (currentLang.langVersionExt > oldLangVersion) {
                        it.isUpdateAvailable = true
                    }
                }
                // installed languages, flagged where a newer version exists
                _languagesInstalled.postValue(installedLanguage)
            }
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun getLanguagesInstalled(): MutableLiveData<List<LanguageForDownload>> {
        return _languagesInstalled
    }

    fun getLanguagesNotInstalled(): MutableLiveData<List<LanguageForDownload>> {
        return _languagesNotInstalled
    }

    /**
     * isLoading is set on lang even when the installed list is still null, but then nothing is
     * posted. The contains check relies on LanguageForDownload equality to avoid duplicates.
     * Because postValue is asynchronous, reading value right after this call may still return the
     * old list.
     */
    fun updateInstalledLanguages(lang: LanguageForDownload) {
        val itemsToAdd = _languagesInstalled.value?.toMutableList()
        lang.isLoading = true
        if (itemsToAdd != null) {
            if (!itemsToAdd.contains(lang)) {
                itemsToAdd.add(lang)
            }
            _languagesInstalled.postValue(itemsToAdd)
        }
    }

    fun updateLoadingLanguages(lang: String) {
        // toMutableList copies only the list, so setting isLoading changes the same element
        // objects the current list holds. The language is matched by lang.name.
        val installedItems = _languagesInstalled.value?.toMutableList()
        installedItems?.forEach {
            if (it.language.lang.name == lang) {
                if(!it.isLoading) {
                    it.isLoading = true
                }
            }
        }
        if (installedItems != null) {
            _languagesInstalled.postValue(installedItems)
            // The not-installed list is rebuilt from the files and then filtered, so the language
            // being loaded disappears from it before its files exist.
            val newLanguagesNoinstalled = getLanguagesForDownload().asNotInstalledLangs(fileHelper).filter { it.language.lang.name != lang }
            _languagesNotInstalled.postValue(newLanguagesNoinstalled)
        }
    }

    /**
     * Rebuilds both lists from the current file state. Both use postValue, so this can be called
     * from any thread.
     */
    fun reload() {
        _languagesInstalled.postValue(getLanguagesForDownload().asInstalledLangs(fileHelper))
        _languagesNotInstalled.postValue(getLanguagesForDownload().asNotInstalledLangs(fileHelper))
    }

    fun getInstalledLanguage(position: Int): LanguageForDownload? {
        // Returns null only when the list itself is null. A position outside the list throws
        // instead.
        return _languagesInstalled.value?.get(position)
    }

    fun getAvailableLanguage(position: Int): LanguageForDownload? {
        return _languagesNotInstalled.value?.get(position)
    }

    fun startDownload(position: Int, isUpdate: Boolean, isNotificationOn: Boolean) {
        // Only the position and the two flags are passed to the worker, and
        // createInputDataForLanguageDownload builds its input from them.
        val downloadLangWorkRequest =
            OneTimeWorkRequestBuilder<DownloadLanguageWorker>()
                .setInputData(createInputDataForLanguageDownload(position, isUpdate, isNotificationOn))
                .build()
        // With KEEP, a request made while a "DOWNLOAD_LANGUAGE" job is pending or running is
        // dropped, so only one download runs at a time.
        mWorkManager.enqueueUniqueWork("DOWNLOAD_LANGUAGE", ExistingWorkPolicy.KEEP, downloadLangWorkRequest)
    }
}
