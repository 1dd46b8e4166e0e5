/*
 * Shows every keyboard theme in a grid, highlights the one KeyboardThemeManager currently reports,
 * and applies a tapped theme through that manager. onCreate builds the manager, theme list and
 * prefs. Each onResume then rebuilds the adapter and the click listener, so the highlight follows
 * the stored theme. Paid themes that isActivatedFeature rejects open ItemLockedActivity instead of
 * being applied.
 */
package com.velrorex.activity.mainsettings.layout

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.activity.themes.KeyboardThemeManager
import com.velrorex.activity.themes.ThemeUtils
import com.velrorex.databinding.ActivityThemesBinding
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.utils.isActivatedFeature
import java.util.Locale

class ThemesActivity : AppCompatActivity(){
    private lateinit var binding: ActivityThemesBinding
    private lateinit var adapter: ThemesAdapter

    /**
     * Theme entries in declaration order, so a grid position equals the theme's ordinal;
     * setUpAdapter and the click handler rely on that match.
     */
    private lateinit var themesList: Array<ThemeUtils.Theme>
    private lateinit var themeManager: KeyboardThemeManager

    private lateinit var themesActivityViewModel: ThemesActivityViewModel
    // User prefs
    private lateinit var userKeyboardPrefs : UserKeyboardPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set the padding of the root view to account for system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom take the system bar insets, left and right keep the layout's own
            // padding, and returning CONSUMED keeps the insets from reaching child views.
            v.setPadding(
                v.paddingLeft,
                systemBarsInsets.top,
                v.paddingRight,
                systemBarsInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        supportActionBar?.let{
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
        themesActivityViewModel = ViewModelProvider(this)[ThemesActivityViewModel::class.java]
        themeManager = KeyboardThemeManager(this)
        themesList = ThemeUtils.Theme.entries.toTypedArray()
        userKeyboardPrefs = UserKeyboardPrefs(this)
    }

    override fun onResume() {
        super.onResume()
        // Setup runs on every resume rather than once, so a fresh adapter reads the current theme
        // whenever the screen returns.
        setupViews()
    }

    override fun onPause() {
        super.onPause()
        // Raised on every pause, whether or not a theme was changed.
        userKeyboardPrefs.reloadKeyboardState = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setupViews() {
        setUpAdapter()
        binding.themesGridView.adapter = adapter
        binding.themesGridView.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                val theme = adapter.getItem(position)
                // A paid theme is applied only when isActivatedFeature accepts its name; with a
                // null premiumItem nothing is applied or shown.
                if (theme.isPaid) {
                    val premiumItem = theme.premiumItem // Servi come base per la shop action
                    premiumItem?.let {
                        if (!isActivatedFeature(theme.themeName)) {
                            // Get item's string name
                            val itemName = it.itemNotAllowedText
                            // Lowercases the first character and turns underscores into spaces, so
                            // "Dark_Blue" becomes "dark Blue" before it is appended to the popup
                            // text.
                            val itemDisplayName: String =
                                itemName.substring(0, 1).lowercase(Locale.getDefault()) + itemName.substring(
                                    1
                                ).replace("_", " ")
                            // Show shop dialog
                            ItemLockedActivity.show(this,
                                getString(R.string.popup_activate_theme) + " " + itemDisplayName,
                                it.itemSku, true)
                        } else {
                            themeManager.setNewTheme(themesList[position])
                            adapter.setItemSelected(position)
                        }
                    }
                } else {
                    themeManager.setNewTheme(themesList[position])
                    adapter.setItemSelected(position)
                }
                // Runs after the locked popup too, redrawing with the selection unchanged.
                adapter.notifyDataSetChanged()
            }
        //animation staff
        val set = AnimationSet(true)
        var animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 50
        set.addAnimation(animation)
        animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation.duration = 400
        set.addAnimation(animation)
        // The 0.5 delay is a fraction of the set's 400 ms duration, so each cell starts about 200
        // ms after the previous one.
        val controller = LayoutAnimationController(set, 0.5f)
        binding.themesGridView.layoutAnimation = controller
    }

    private fun setUpAdapter() {
        adapter = ThemesAdapter(this, themesList)
        // The stored theme's ordinal doubles as its grid position because themesList holds the
        // same entries in order.
        adapter.setItemSelected(themeManager.getTheme(themeManager.getThemeName()).ordinal)
    }
}
