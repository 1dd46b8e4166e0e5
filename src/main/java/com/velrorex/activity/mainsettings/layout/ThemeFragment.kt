/*
 * Shows every keyboard theme in an animated grid, marks the current one and applies a theme when
 * the user taps it. Free themes apply at once. A paid theme applies only if its feature is
 * activated; otherwise the locked-item screen opens with a message and the item's SKU. The adapter
 * is rebuilt on every resume, so the marked item follows the stored theme after returning from
 * another screen.
 */
package com.velrorex.activity.mainsettings.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.AdapterView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.activity.themes.KeyboardThemeManager
import com.velrorex.activity.themes.ThemeUtils
import com.velrorex.databinding.ActivityThemesBinding
import com.renririx.login.utils.isActivatedFeature

import java.util.Locale

class ThemeFragment : Fragment() {

    private var _binding: ActivityThemesBinding? = null
    /**
     * Throws if used outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var themesActivityViewModel: ThemesActivityViewModel
    private lateinit var themeManager: KeyboardThemeManager
    private lateinit var themesList: Array<ThemeUtils.Theme>
    private lateinit var adapter: ThemesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityThemesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themesActivityViewModel = ViewModelProvider(this)[ThemesActivityViewModel::class.java]

        themeManager = KeyboardThemeManager(requireContext())
        // Grid positions follow the enum declaration order, so a position equals the theme's
        // ordinal. Both the click handler and setUpAdapter depend on this.
        themesList = ThemeUtils.Theme.entries.toTypedArray()
    }

    override fun onResume() {
        super.onResume()
        setupViews()
    }

    private fun setupViews() {
        setUpAdapter()
        binding.themesGridView.adapter = adapter
        binding.themesGridView.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            val item = adapter.getItem(position)
            // A paid theme with no premiumItem neither applies nor opens the locked screen; only
            // the redraw below runs.
            if (item.isPaid) {
                val premiumItem = item.premiumItem
                if (premiumItem != null) {
                    if(isActivatedFeature(item.themeName)
                    ) {
                        themeManager.setNewTheme(themesList[position])
                        adapter.setItemSelected(position)
                    } else {
                        // Lowercases the first character and turns underscores into spaces: for
                        // example "Dark_Blue" becomes "dark blue" and is appended to the
                        // activation prompt.
                        val itemName = premiumItem.itemNotAllowedText.substring(0, 1).lowercase(Locale.getDefault()) + premiumItem.itemNotAllowedText.substring(1).replace("_", " ")
                        ItemLockedActivity.show(requireContext(), getString(R.string.popup_activate_theme) + " " + itemName, premiumItem.itemSku, true)
                    }
                }
            } else {
                themeManager.setNewTheme(themesList[position])
                adapter.setItemSelected(position)
            }
            // Redraws the grid so that the selection mark moves to the new item.
            adapter.notifyDataSetChanged()
        }
        // Each grid cell fades in over 50 ms while sliding down from one cell height above its
        // place over 400 ms.
        val set = AnimationSet(true)

        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 50
        set.addAnimation(animation)

        @Suppress("DEPRECATION") val animation1: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation1.duration = 400
        set.addAnimation(animation1)
        // A delay of 0.5 starts each cell's animation half an animation length after the previous
        // cell's, so the cells appear one after another.
        val controller = LayoutAnimationController(set, 0.5f)
        binding.themesGridView.layoutAnimation = controller
    }

    private fun setUpAdapter() {
        adapter = ThemesAdapter(requireContext(), themesList)
        // Marks the current theme by its ordinal, which matches its grid position because the list
        // is built from the enum entries.
        adapter.setItemSelected(themeManager.getTheme(themeManager.getThemeName()).ordinal)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the destroyed view hierarchy is not kept alive while the
        // fragment still exists.
        _binding = null
    }
}
