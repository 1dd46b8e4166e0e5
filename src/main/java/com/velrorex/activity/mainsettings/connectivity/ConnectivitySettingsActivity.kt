/*
 * Shows two connection settings as rows, each with a summary of the stored choice. Tapping a row
 * opens the matching single-choice dialog, which saves the selection itself. When the dialog is
 * dismissed, setUi runs again and reloads both summaries from the KeyboardSettings built in
 * onCreate. setUi also runs on every window focus change.
 */
package com.velrorex.activity.mainsettings.connectivity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.activity.mainsettings.connectivity.dialogs.DialogConnectivityInterval
import com.velrorex.activity.mainsettings.connectivity.dialogs.DialogConnectivitySyncType
import com.velrorex.config.IKeyboardSettings
import com.velrorex.config.KeyboardSettings
import com.velrorex.databinding.SettingsConnectivityLayoutBinding

class ConnectivitySettingsActivity : AppCompatActivity() {

    private lateinit var binding: SettingsConnectivityLayoutBinding
    private var keyboardSettings: IKeyboardSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = SettingsConnectivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        keyboardSettings = KeyboardSettings(this)

        setUi()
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
     * Each call re-registers both click listeners and re-reads both summaries, so repeated calls
     * just replace the listeners. This is how the labels catch up after a dialog changes a value.
     */
    fun setUi(){
        binding.settingsConnectivityInterval.setOnClickListener {
            DialogConnectivityInterval(this).apply {
                // Refreshes once the dialog closes, because the choice was already saved when an
                // item was tapped.
                setOnDismissListener {
                    setUi()
                }
                show()
            }
        }
        binding.settingsConnectivityIntervalSummary.text = keyboardSettings!!.loadConnectionFrequencyTypeSummary()

        binding.settingsConnectivitySync.setOnClickListener {
            DialogConnectivitySyncType(this).apply {
                setOnDismissListener {
                    setUi()
                }
                show()
            }
        }
        binding.settingsConnectivitySyncSummary.text = keyboardSettings!!.loadConnectionSyncTypeSummary()
    }

    /**
     * This runs both when focus is gained and when it is lost, and either way the summaries are
     * reloaded from storage.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setUi()
    }

}
