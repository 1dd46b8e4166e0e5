package com.velrorex.config

import android.content.Context
import com.velrorex.utils.ManageLanguages
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.utils.getCurrentUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Backs up keyboard settings to the user's account, but only while a user with an access token is
 * signed in.
 */
class KeyboardSettingsBackUp(private val context: Context) : IKeyboardSettingsBackUp {

    override fun updateAccountSettings(settings: Map<String, String>) {
        val currentUser = getCurrentUser(context)
        if (!currentUser.accessToken.isNullOrEmpty()) {
            val network = AccountRepository(context)
            // The installed languages are written into the given settings map itself
            @Suppress("UNCHECKED_CAST")
            val mutableMps = settings as MutableMap<String, String>
            // Keys are numbered from 1, so the third active language is stored as
            // "InstalledLanguage3"; a null entry or name is stored as "noname".
            for ((index, installedLanguage) in ManageLanguages.deserializeActiveLanguage(context)
                .withIndex()) {
                mutableMps["InstalledLanguage${index + 1}"] = installedLanguage?.lang?.name ?: "noname"
            }
            // The upload runs on a fresh IO scope that nothing cancels, so this method returns
            // before the settings are sent.
            CoroutineScope(Job() + Dispatchers.IO).launch {
                // toMutableMap gives the upload its own copy, so later edits to the caller's map don't
                // reach it.
                network.updateAccountSettings(mutableMps.toMutableMap())
            }
        } else {
            Timber.d("KeyboardSettingsBackUp user is not logged")
        }
    }
}
