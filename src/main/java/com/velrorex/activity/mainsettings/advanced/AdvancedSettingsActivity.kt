/*
 * Shows four on/off keyboard options, each a tappable row paired with a checkbox. onCreate builds
 * a SettingsManager, and then initUi copies each stored state into its checkbox and wires the
 * checkbox to write changes back. Tapping a row flips its checkbox, which saves through that same
 * listener. initUi must run after settingsManager is assigned, because every access to it uses !!.
 */
package com.velrorex.activity.mainsettings.advanced

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.databinding.SettingsAdvancedLayoutBinding
import com.velrorex.settings.SettingsManager

class AdvancedSettingsActivity : AppCompatActivity() {

    private lateinit var binding: SettingsAdvancedLayoutBinding
    /**
     * Stays null until onCreate assigns it, so initUi and the checkbox listeners must not run
     * before that point.
     */
    var settingsManager: SettingsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SettingsAdvancedLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar heights at top and bottom, keeps the existing side
        // padding, and returns CONSUMED so child views do not receive the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        settingsManager = SettingsManager(this)
        initUi()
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

    private fun initUi() {
        // A row click only inverts the checkbox. The save happens in the checkbox's change
        // listener, so tapping the row and tapping the box store the value the same way.
        binding.settingsAdvancedSlide.setOnClickListener {
            binding.settingsAdvancedSlideCheck.isChecked =  binding.settingsAdvancedSlideCheck.isChecked.not()
        }
        // The stored value is set before the change listener is attached, so loading the initial
        // state does not write it straight back. The three options below keep the same order.
        binding.settingsAdvancedSlideCheck.isChecked = settingsManager!!.loadSlideState()
        binding.settingsAdvancedSlideCheck.setOnCheckedChangeListener { _, isChecked ->
            settingsManager!!.saveSlideState(isChecked)
        }

        binding.settingsAdvancedWordCorrect.setOnClickListener {
            binding.settingsAdvancedWordCorrectCheck.isChecked =  binding.settingsAdvancedWordCorrectCheck.isChecked.not()
        }
        binding.settingsAdvancedWordCorrectCheck.isChecked = settingsManager!!.loadAutoCorrectState()
        binding.settingsAdvancedWordCorrectCheck.setOnCheckedChangeListener { _, isChecked ->
            settingsManager!!.saveAutoCorrectState(isChecked)
        }

        binding.settingsAdvancedCapitalize.setOnClickListener {
            binding.settingsAdvancedCapitalizeCheck.isChecked =  binding.settingsAdvancedCapitalizeCheck.isChecked.not()
        }
        binding.settingsAdvancedCapitalizeCheck.isChecked = settingsManager!!.loadCapitalizeState()
        binding.settingsAdvancedCapitalizeCheck.setOnCheckedChangeListener { _, isChecked ->
            settingsManager!!.saveCapitalizeState(isChecked)
        }

        binding.settingsAdvancedDoubleClickDot.setOnClickListener {
            binding.settingsAdvancedDoubleClickDotCheck.isChecked =  binding.settingsAdvancedDoubleClickDotCheck.isChecked.not()
        }
        binding.settingsAdvancedDoubleClickDotCheck.isChecked = settingsManager!!.loadDoubleTapSpaceState()
        binding.settingsAdvancedDoubleClickDotCheck.setOnCheckedChangeListener { _, isChecked ->
            settingsManager!!.saveDoubleTapSpaceState(isChecked)
        }
    }
}
