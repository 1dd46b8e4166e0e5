/*
 * Shows the chosen top row type and opens the screens that change it: a type picker dialog and the
 * scroll key editor. setUi maps the stored type string to a summary text and attaches the click
 * handlers. It runs on create, after the dialog closes and on each window focus change. Leaving
 * the screen flags the keyboard to reload.
 */
package com.velrorex.activity.mainsettings.toprow

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.R
import com.velrorex.activity.mainsettings.toprow.dialogs.DialogTopRowsTypes
import com.velrorex.databinding.SettingsTopRowLayoutBinding
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs

/**
 * Activity responsible for top row keyboard settings.
 *
 */
class TopRowSettingsActivity : AppCompatActivity() {

    private lateinit var settingsManager: SettingsManager
    private lateinit var binding: SettingsTopRowLayoutBinding
    private lateinit var userKeyboardPrefs: IUserKeyboardPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SettingsTopRowLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root){ v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, inset.top, v.paddingRight, inset.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val ab = supportActionBar
        ab?.let {
            it.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
        }
        settingsManager = SettingsManager(this)
        userKeyboardPrefs = UserKeyboardPrefs(this)
        setUi()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action bar's up arrow closes this screen.
        return if (id == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Flags a keyboard reload on every pause, whether or not a setting changed.
        userKeyboardPrefs.setReloadKeyboardState(true)
    }

    fun setUi() {
        // A stored value other than these three strings leaves the summary text as it was.
        when (settingsManager.loadTopRowType()) {
            "None" -> binding.settingsSelectTopRowSummary.setText(R.string.none)
            "Number keys" -> binding.settingsSelectTopRowSummary.setText(R.string.number_keys)
            "Scroll keys" -> binding.settingsSelectTopRowSummary.setText(R.string.scroll_keys)
        }

        // Each call to setUi replaces these listeners rather than adding more.
        binding.settingsSelectTopRow.setOnClickListener { view: View? ->
            val dialog = DialogTopRowsTypes(this@TopRowSettingsActivity)
            dialog.setOnDismissListener {
                // callback method
                setUi()
            }
            dialog.showDialog()
        }
        binding.settingsCustomizeScrollBar.setOnClickListener {
            startActivity(Intent(this@TopRowSettingsActivity, ScrollKeysPreferencesActivity::class.java))
        }
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns when the picker dialog or the scroll key screen closes, so the summary is
        // re-read from stored settings.
        setUi()
    }

}
