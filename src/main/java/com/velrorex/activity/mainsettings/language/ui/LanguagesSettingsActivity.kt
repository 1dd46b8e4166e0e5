/*
 * Shows two summaries, one for downloaded languages and one for activated languages, each as a
 * comma-separated list of names, and opens the matching activity when its row is tapped. setUi
 * sets up both rows and reads both lists through ManageLanguages. It runs in onCreate, on every
 * onResume, and whenever a "RELOAD_ACTIVITY" broadcast reaches the receiver. That receiver is
 * registered in onResume and unregistered in onStop, so broadcasts refresh the screen only while
 * it is registered.
 */
package com.velrorex.activity.mainsettings.language.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.Consts
import com.velrorex.Language
import com.velrorex.databinding.SettingsMainLanguageLayoutBinding
import com.velrorex.utils.ManageLanguages
import timber.log.Timber

class LanguagesSettingsActivity : AppCompatActivity() {

    private lateinit var binding: SettingsMainLanguageLayoutBinding
    private lateinit var reloadActivityReceiver: ReloadActivityReceiver

    override fun onCreate(savedInstanceState: Bundle?) {

        // Edge-to-edge is enabled before super.onCreate, so the content draws under the system
        // bars until the insets listener below pads it.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = SettingsMainLanguageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Top and bottom padding take the system bar heights while the left and right padding stay
        // as they were. Returning CONSUMED stops the insets from reaching child views, so they are
        // not applied twice.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        if (null != supportActionBar) {
            // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected,
            // which finishes the activity.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        setUi()
    }

    override fun onResume() {
        // A fresh receiver is made on every resume; any previous one is unregistered first, and in onStop.
        if (::reloadActivityReceiver.isInitialized) {
            tryToUnregisterReceivers()
        }
        reloadActivityReceiver = ReloadActivityReceiver()
        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps cannot reach this receiver.
        registerReceiver(reloadActivityReceiver, IntentFilter("RELOAD_ACTIVITY"),
                Context.RECEIVER_NOT_EXPORTED)
        // Rebuilding on resume picks up any language changes made in the activities that this
        // screen launched.
        setUi()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class ReloadActivityReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "RELOAD_ACTIVITY" -> {
                    setUi()
                }
            }
        }
    }

    /**
     * Safe to call again: each call replaces the click listeners and rewrites both summaries from
     * freshly read lists.
     */
    fun setUi() {
        binding.settingsLanguageDownload.setOnClickListener {v ->
            val intent = Intent(applicationContext, LanguageAvailableActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }


        val availableLanguageList = ManageLanguages.deserializeAvailableLanguage(this)
        binding.settingsLanguageDownloadSummary.text = joinLanguageNames(availableLanguageList)

        binding.settingsLanguageActivate.setOnClickListener { v ->
            val intent = Intent(applicationContext, LanguageActivateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        val activatedLanguageList = ManageLanguages.getLanguagesActivatedForUser(this)
        binding.settingsLanguageActivateSummary.text = joinLanguageNames(activatedLanguageList)
    }

    /**
     * Null entries are skipped, and ", " goes only between names: [A, null, B] gives "A, B", and a
     * null or empty list gives "".
     */
    private fun joinLanguageNames(languages: List<Language?>?): String {
        val inputLanguage = StringBuilder()
        languages?.forEach { language ->
            if (language != null) {
                if (inputLanguage.isNotEmpty()) {
                    inputLanguage.append(", ")
                }
                inputLanguage.append(language.name)
            }
        }
        return inputLanguage.toString()
    }

    override fun onStop() {
        tryToUnregisterReceivers()
        super.onStop()
    }

    /**
     * unregisterReceiver throws if the receiver is not currently registered, for example when
     * onResume follows onStop, which already removed it. The exception is caught and only logged
     * as a warning.
     */
    private fun tryToUnregisterReceivers() {
        try {
            unregisterReceiver(reloadActivityReceiver)
        } catch (e: Exception) {
            Timber.w("%s Finish receiver wasn't registered!", Consts.LOG_TAG)
        }
    }
}
