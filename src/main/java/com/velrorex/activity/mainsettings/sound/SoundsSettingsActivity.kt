/*
 * Shows and edits the sound settings: a first and second key sound, a volume level and a vibration
 * switch, all read from and saved through SettingsManager. onCreate builds the view and the
 * manager, and onResume calls setUi, which loads stored values into the rows and wires their click
 * handlers. The volume dialog and the sound picker both call setUi again when they close, so the
 * rows show what was just saved. The second sound row depends on isActivatedFeature("Second");
 * without it, tapping the row opens the activation shop instead of the picker.
 */
package com.velrorex.activity.mainsettings.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.R
import com.velrorex.activity.mainsettings.sound.dialogs.DialogSounds
import com.velrorex.activity.shop.launchActivationShop
import com.velrorex.databinding.SettingsSoundLayoutBinding
import com.velrorex.settings.SettingsKeys
import com.velrorex.settings.SettingsManager
import com.renririx.login.utils.isActivatedFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AppCompatActivity

class SoundsSettingsActivity : AppCompatActivity() {

    private var isActivated: Boolean = false
    private lateinit var binding: SettingsSoundLayoutBinding
    private lateinit var settingsManager: SettingsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SettingsSoundLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets at top and bottom so content stays clear of the
        // bars in edge-to-edge mode; returning CONSUMED keeps child views from applying the same
        // insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // Created here because onResume, which always follows onCreate, calls setUi, and setUi
        // needs the manager.
        settingsManager = SettingsManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so activation state and stored values are
        // re-read, for example after coming back from the activation shop.
        setUi()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Can run many times: each setOn...Listener call replaces the previous listener instead of
     * adding another, so repeated calls do not stack handlers.
     */
    fun setUi() {
        isActivated = isActivatedFeature("Second")

        binding.settingsSoundFirst.setOnClickListener {
            selectSound(
                SettingsKeys.TYPE_SOUND_ONE,
                getString(R.string.settings_scr_select_first_sound_title)
            )
        }
        var name = settingsManager.loadSoundName(SettingsKeys.TYPE_SOUND_ONE)
        // Both the "NOT_SET" marker and an empty name mean no sound is chosen, and the row then
        // shows the none text.
        if (name != "NOT_SET" && name != "") {
            binding.settingsSoundFirstSummary.text = name
        } else {
            binding.settingsSoundFirstSummary.setText(R.string.none)
        }

        binding.settingsSoundSecond.setOnClickListener {
            if (isActivated) {
                selectSound(
                    SettingsKeys.TYPE_SOUND_TWO,
                    getString(R.string.settings_scr_select_second_sound_title)
                )
            } else {
                launchActivationShop(this, "activated002")
            }
        }

        // Without activation the second summary is left as it was, and only the lock icon and
        // arrow visibility change.
        if (isActivated) {
            name = settingsManager.loadSoundName(SettingsKeys.TYPE_SOUND_TWO)
            binding.itemLockedLogo.visibility = View.GONE
            binding.settingsSoundSecondRowNext.visibility = View.VISIBLE
            if (name != "NOT_SET" && name != "") {
                binding.settingsSoundSecondSummary.text = name
            } else {
                binding.settingsSoundSecondSummary.setText(R.string.none)
            }
        } else {
            binding.itemLockedLogo.visibility = View.VISIBLE
            binding.settingsSoundSecondRowNext.visibility = View.GONE
        }

        binding.settingsSoundVolume.setOnClickListener {
            showVolumeDialog()
        }

        // Flipping the checkbox here fires the change listener below, which saves the new state.
        binding.settingsSoundVibration.setOnClickListener {
            binding.settingsSoundVibrationCheck.isChecked =
                !binding.settingsSoundVibrationCheck.isChecked
        }
        // On the first call no change listener exists yet, so loading the stored state does not
        // write it back; on later calls the old listener just saves the same value again.
        binding.settingsSoundVibrationCheck.isChecked = settingsManager.loadVibrationState()
        binding.settingsSoundVibrationCheck.setOnCheckedChangeListener { _, value ->
            settingsManager.saveVibrationState(value)
        }
    }

    private fun showVolumeDialog() {
        val mBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogThemeKeyboard)
        mBuilder.setTitle(getString(R.string.settings_scr_sound_volume_title))
        val v = LayoutInflater.from(this).inflate(R.layout.seekbar_dialog, null)
        val bar = v.findViewById<SeekBar>(R.id.seek_bar)
        val textV = v.findViewById<TextView>(R.id.seek_value)
        bar.max = 100

        // Volume is stored as a fraction and scaled to the 0..100 bar, cut down to an integer:
        // 0.555 becomes 55.
        val value = (settingsManager.loadVolumeLevel() * 100).toInt()
        var progressText = value.toString()
        progressText += "%"
        // The label is set directly because assigning a progress equal to the current one does not
        // fire onProgressChanged.
        textV.text = progressText

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                textV.text = "$value%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Set after the listener is attached, so a change of progress also updates the percent
        // label.
        bar.progress = value
        mBuilder.setView(v)
        mBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            val volumeLevel = bar.progress / 100.0f
            settingsManager.saveVolumeLevel(volumeLevel)
            dialog.dismiss()
        }
        mBuilder.setNeutralButton(R.string.default_text) { _, _ ->
            settingsManager.saveVolumeLevel(SettingsKeys.DEFAULT_SOUND_VOLUME)
        }
        val dialog = mBuilder.create()
        // Every way of closing the dialog, including OK and Default, reloads the screen so the
        // rows match the saved values.
        dialog.setOnDismissListener {
            setUi()
        }
        dialog.show()
    }

    /**
     * num picks the sound slot (TYPE_SOUND_ONE or TYPE_SOUND_TWO) whose name the dialog will save.
     */
    private fun selectSound(num: Int, title: String) {
        val dialog = DialogSounds(this, title, num)
        dialog.setOnDismissListener { setUi() }
        dialog.show()
    }
}
