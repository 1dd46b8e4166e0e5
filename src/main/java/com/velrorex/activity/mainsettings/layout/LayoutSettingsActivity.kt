/*
 * Shows the keyboard layout settings screen: each row opens a dialog or the themes screen, and
 * each summary is read back from stored settings. setUi binds the click handlers and fills the
 * summaries, and it runs again from onResume, from onWindowFocusChanged and from each dialog's
 * dismiss listener, so the screen reflects any change once the user returns. The transparency
 * setting is stored as one number from 0 to 255, and both the summary and the dialog show 255
 * minus that number as a percentage.
 */
package com.velrorex.activity.mainsettings.layout

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.velrorex.R
import com.velrorex.activity.mainsettings.layout.dialogs.DialogKeyHeight
import com.velrorex.activity.mainsettings.layout.dialogs.DialogKeyboardLandscapeTypes
import com.velrorex.activity.mainsettings.layout.dialogs.DialogKeypadPortraitTypes
import com.velrorex.activity.themes.KeyboardThemeManager
import com.velrorex.activity.themes.ThemeUtils
import com.velrorex.databinding.LayoutSettingsLayoutBinding
import com.velrorex.settings.SettingsKeys
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.Prefs
import com.renririx.login.utils.gone
import com.renririx.login.utils.show
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Locale

class LayoutSettingsActivity : AppCompatActivity() {

    private lateinit var binding: LayoutSettingsLayoutBinding
    private lateinit var settingsManager: SettingsManager
    private lateinit var themeManager: KeyboardThemeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = LayoutSettingsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root's top and bottom by the system bar insets so that edge-to-edge content is
        // not drawn under the status or navigation bar. Returning CONSUMED stops child views from
        // applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // setUi reads from both managers, so they must exist before the first onResume. Creating
        // them here guarantees that.
        settingsManager = SettingsManager(this)
        themeManager = KeyboardThemeManager(this)
    }

    override fun onResume() {
        setUi()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Safe to call repeatedly, because setOnClickListener replaces any earlier listener and every
     * summary is rewritten from storage. When the current theme hides opacity, the method returns
     * early, so the transparency rows stay hidden and the stored transparency is not read.
     */
    fun setUi() {
        binding.configurationLayoutPortrait.setOnClickListener {
            val dialog = DialogKeypadPortraitTypes(this)
            dialog.setOnDismissListener { setUi() }
            dialog.show()
        }
        binding.configurationLayoutPortraitSummary.text = settingsManager.loadPortraitLayoutType()

        binding.configurationLayoutLandscape.setOnClickListener {
            val dialog = DialogKeyboardLandscapeTypes(this)
            dialog.setOnDismissListener { setUi() }
            dialog.show()
        }

        binding.configurationLayoutKeyHeight.setOnClickListener {
            val dialog = DialogKeyHeight(this)
            dialog.setOnDismissListener { setUi() }
            dialog.showDialog()
        }
        // The key height summary is the display name that Prefs gives for the stored height value.
        val selectedKeyHeight = Prefs.getUserKeyHeight(this)
        binding.configurationLayoutKeyHeightSummary.text = Prefs.getKeyHeightName(selectedKeyHeight, this )

        binding.configurationLayoutTheme.setOnClickListener {
            val intent = Intent(this, ThemesActivity::class.java)
            startActivity(intent)
        }
        // Looks up the full theme by its stored name. Its themeName feeds both the summary and the
        // check on whether to hide opacity.
        val selectedTheme = themeManager.getTheme(themeManager.getThemeName())
        binding.configurationLayoutThemeSummary.text = selectedTheme.themeName

        // Both transparency views are hidden here. They are shown again on a later call if the
        // theme changes.
        if (ThemeUtils.isNeedHideOpacityForTheme(selectedTheme.themeName)) {
            binding.configurationLayoutTransparency.gone()
            binding.configurationLayoutTransparencySummary.gone()
            return
        } else {
            binding.configurationLayoutTransparency.show()
            binding.configurationLayoutTransparency.setOnClickListener {
                showSetTransparencyDialog(this)
            }
        }

        // Example: a stored value of 64 gives (255 - 64) / 255 * 100 = 74.9, which "%.0f" rounds
        // to "75%". A stored 255 shows "0%" and a stored 0 shows "100%".
        val resAlpha = settingsManager.loadTransparencyValue()
        binding.configurationLayoutTransparencySummary.show()
        binding.configurationLayoutTransparencySummary.text =
            String.format(Locale.getDefault(), "%.0f", (255 - resAlpha) / 255.0f * 100) + "%"
    }

    private fun showSetTransparencyDialog(ctx: Context) {
        // The seek bar works on the inverted value, so its percentage matches the summary in
        // setUi.
        var alpha = 255 - settingsManager.loadTransparencyValue()
        val builder = MaterialAlertDialogBuilder(ctx, R.style.AlertDialogThemeKeyboard)
        val text = String.format("%.0f", alpha / 255.0f * 100)
        builder.setTitle(R.string.settings_scr_select_keys_transparency)
        val inflater = LayoutInflater.from(ctx)
        val dialogView = inflater.inflate(R.layout.seekbar_dialog, null)
        val discreteBar = dialogView.findViewById<SeekBar>(R.id.seek_bar)
        val resDialogText = dialogView.findViewById<TextView>(R.id.seek_value)
        resDialogText.text = "$text%"
        // With a max of 255, the bar covers the same 0 to 255 range as the stored value. For
        // example, progress 128 shows 128 / 255 * 100 = 50.2, which displays as "50%".
        discreteBar.max = 255
        discreteBar.progress = alpha
        discreteBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val text2 =
                    String.format("%.0f", progress / 255.0f * 100)
                resDialogText.text = "$text2%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        builder.setView(dialogView)
        // Reverses the inversion before saving: progress 191 is stored as 64. This dialog has no
        // dismiss listener, so the summary is refreshed by onWindowFocusChanged when the activity
        // window gets focus back.
        builder.setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface?, _: Int ->
            alpha = discreteBar.progress
            alpha = 255 - alpha
            dialogInterface?.let {
                settingsManager.saveTransparencyValue(alpha)
                it.dismiss()
            }
        }
        // Saves the default directly, without moving the seek bar. The summary then updates
        // through the same focus-change refresh.
        builder.setNeutralButton(R.string.default_text) { _: DialogInterface?, _: Int ->
            alpha = SettingsKeys.DEFAULT_TRANSPARENCY
            settingsManager.saveTransparencyValue(alpha)
        }
        builder.create().show()
    }

    /**
     * Any focus change triggers a full setUi pass, including when a dialog closes or the screen
     * first gets focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setUi()
    }
}
