/*
 * Acts as the keyboard settings hub: each row opens a sub-settings activity, and one row resets
 * settings to defaults. onCreate lays out the screen, wires the rows through setUI, and only then
 * creates the settings and prefs objects. The listeners read those objects only when clicked, so
 * this order works. onResume checks login on every return to the screen; if the user is logged
 * out, it opens login and closes this screen, and otherwise wires the rows again. onPause marks
 * the prefs so the keyboard reloads its state, and it depends on onCreate having set
 * userKeyboardPrefs before the !! dereference.
 */
package com.velrorex.activity.mainsettings.keyboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.velrorex.R
import com.velrorex.activity.mainsettings.advanced.AdvancedSettingsActivity
import com.velrorex.activity.mainsettings.connectivity.ConnectivitySettingsActivity
import com.velrorex.activity.mainsettings.dictionary.ui.DictionarySettingsActivity
import com.velrorex.activity.mainsettings.language.ui.LanguagesSettingsActivity
import com.velrorex.activity.mainsettings.layout.LayoutSettingsActivity
import com.velrorex.activity.mainsettings.sound.SoundsSettingsActivity
import com.velrorex.activity.mainsettings.toprow.TopRowSettingsActivity
import com.velrorex.config.IKeyboardSettings
import com.velrorex.config.KeyboardSettings
import com.velrorex.databinding.SettingsKeyboardLayoutBinding
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.FirsteAppLogin
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.launchLogin

class SettingsKeyboardActivity : AppCompatActivity() {
    private lateinit var binding: SettingsKeyboardLayoutBinding
    /**
     * Set in onCreate and read with !! in onPause, so it must be assigned before the first pause.
     */
    var userKeyboardPrefs: IUserKeyboardPrefs? = null
    private var keyboardSettings: IKeyboardSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SettingsKeyboardLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsetsCompat ->
            val systemBars = windowInsetsCompat.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            view.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        val actionBar = supportActionBar
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }

        // Runs before keyboardSettings is assigned; this works because resetSettings reads the
        // field only on click.
        setUI()
        keyboardSettings = KeyboardSettings(this)
        userKeyboardPrefs = UserKeyboardPrefs(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when a sub-settings screen opens from here, so the reload
        // flag is set each time the user leaves this screen.
        userKeyboardPrefs!!.reloadKeyboardState = true
    }

    private fun setUI() {
        binding.configurationLanguage.setOnClickListener { goToSettings(LanguagesSettingsActivity::class.java) }
        binding.configurationDictionary.setOnClickListener { goToSettings(DictionarySettingsActivity::class.java) }
        binding.configurationDictionary.setOnClickListener { goToSettings(DictionarySettingsActivity::class.java) }
        binding.configurationDictionary.setOnClickListener { goToSettings(DictionarySettingsActivity::class.java) }
        binding.configurationLayout.setOnClickListener { goToSettings(LayoutSettingsActivity::class.java) }
        binding.configurationSoundVibration.setOnClickListener { goToSettings(SoundsSettingsActivity::class.java) }
        binding.configurationTopRowKeys.setOnClickListener { goToSettings(TopRowSettingsActivity::class.java) }
        binding.configurationAdvancedSettings.setOnClickListener { goToSettings(AdvancedSettingsActivity::class.java) }
        binding.configurationConnectivitySettings.setOnClickListener { goToSettings(ConnectivitySettingsActivity::class.java) }
        binding.configurationResetSettings.setOnClickListener { resetSettings() }
    }

    private fun resetSettings() {
        // The toast is shown right after the call returns, without checking any result.
        keyboardSettings!!.resetToDefaults()
        Toast.makeText(
            this,
            getString(R.string.msg_reset_settings_default),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun goToSettings(className: Class<*>) {
        // The intent is built on the application context and flagged NEW_TASK, although it is
        // started from this activity.
        val intent = Intent(this.applicationContext, className)
        val isActivated002 = isActivatedFeature("features_activated")
        // Each target screen gets the same boolean extra, which is read fresh from
        // isActivatedFeature on each click.
        intent.putExtra("activated002", isActivated002)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Login is checked on each resume, so coming back from a sub-settings screen checks it
        // again; return skips setUI once this screen is finishing.
        if (!FirsteAppLogin.isLoggedIn()) {
            launchLogin(this)
            finish()
            return
        }
        // Setting the listeners again replaces the ones set in onCreate with equivalent ones.
        setUI()
    }
}
