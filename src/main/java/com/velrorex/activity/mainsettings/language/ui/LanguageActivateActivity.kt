/*
 * Lists the user's installed keyboard languages with a toggle for each and saves which ones are
 * active. onCreate loads the installed languages through ManageLanguages, hands them to an
 * ActiveLanguagesAdapter and wires a click callback. Each toggle changes that language's flag in
 * the adapter's list, saves the whole active subset through SettingsManager and redraws the list.
 * The callback reads the activeLanguagesAdapter field, which is assigned at the end of onCreate,
 * so it must not run before setup finishes.
 */
package com.velrorex.activity.mainsettings.language.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorex.activity.mainsettings.language.adapters.ActiveLanguagesAdapter
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageModel
import com.velrorex.databinding.ActivityLanguageActivateBinding
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.ManageLanguages

class LanguageActivateActivity: AppCompatActivity() {
    private lateinit var binding: ActivityLanguageActivateBinding

    private lateinit var settingsManager: SettingsManager

    private lateinit var activeLanguagesAdapter: ActiveLanguagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars; the insets
        // listener below then pads the content back inside them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // Returning CONSUMED stops these insets from reaching child views, so they are not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
        settingsManager = SettingsManager(this)

        val onClickToggle: ActiveLanguagesAdapter.LanguageItemClick =
            ActiveLanguagesAdapter.LanguageItemClick { index, value ->
                val languageModels = activeLanguagesAdapter.activeLanguages as MutableList<ActiveLanguageModel>
                languageModels[index].isLanguageActive = value
                val activatedLanguages = languageModels.filter { it.isLanguageActive }
                // The full set of active languages is saved on every toggle, not only the one that
                // changed; when nothing is active, an empty list is passed.
                settingsManager.saveActivatedLanguages(with(ManageLanguages) { activatedLanguages.asActiveLanguageJsonModels() })
                activeLanguagesAdapter.activeLanguages = languageModels
                // Redraws every row rather than only the toggled one.
                activeLanguagesAdapter.notifyDataSetChanged()
            }

        val languagesInstalledForUser = ManageLanguages.getLanguagesInstalledForUser(this)
        val adapter = ActiveLanguagesAdapter(onClickToggle)
        adapter.activeLanguages = languagesInstalledForUser
        binding.languagesList.run { layoutManager = LinearLayoutManager(this@LanguageActivateActivity)
            this.adapter = adapter
        }

        // Assigned only after the list is set up; the toggle callback reads this field and depends
        // on it being set.
        activeLanguagesAdapter = adapter

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The action bar's Up arrow closes this screen.
                finish()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
