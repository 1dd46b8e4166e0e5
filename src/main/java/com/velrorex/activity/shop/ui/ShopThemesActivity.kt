/*
 * Shows the shop as a pager filled by ShopCategoryAdapter, with a TabLayout header whose tab
 * titles come from getPageTitle. On creation it reads an item SKU from the launching intent and
 * resolves it through UnlockHelper. If that item is a Sound, the pager opens on page 1; otherwise
 * it stays on page 0. The up button closes the screen, and the SKU extra is removed from the
 * intent when the activity is destroyed.
 */
package com.velrorex.activity.shop.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.R
import com.velrorex.activity.shop.adapter.ShopCategoryAdapter
import com.velrorex.databinding.ActivityShopThemesBinding
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.UnlockHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import timber.log.Timber

class ShopThemesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShopThemesBinding
    /**
     * Index of the pager page selected first. It stays 0 unless the requested item resolves to
     * ItemTypes.Sound, in which case it becomes 1.
     */
    private var openScreen = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // From here the content draws behind the system bars, which is why the insets listener
        // below pads the root view.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityShopThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the top and bottom padding are replaced by the system bar insets, and the left and
        // right padding are kept. Returning CONSUMED keeps child views from receiving these insets
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // Get the insets of the system bars
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply padding to the view
            v.setPadding(v.paddingLeft, systemBarsInsets.top, v.paddingRight, systemBarsInsets.bottom)

            // Consume the insets
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // open the sounds tab when a sound item is requested
        intent?.getSerializableExtra("ITEM_TO_BUY_KEY").also {
            // A missing extra is null, and toString turns it into the text "null" before the
            // lookup. A null lookup result leaves type null, which takes the logging branch and
            // keeps page 0.
            UnlockHelper.getUnlockItemBySku(it.toString())?.itemType.also { type ->
                if(type == ItemTypes.Sound) {
                    openScreen = 1
                } else {
                    Timber.d("ShopThemesActivity itemtype - $it")
                }
            }
        }

        // Init the category pager adapter
        val adapter = ShopCategoryAdapter(this)
        binding.categoryPager.adapter = adapter
        // Runs after the adapter is attached, so the pager has pages to move to when openScreen is
        // applied.
        binding.categoryPager.setCurrentItem(openScreen, true)

        //attach the header tabs
        TabLayoutMediator(binding.categoryPagerHeader, binding.categoryPager) { tab: TabLayout.Tab, position: Int -> tab.text = getPageTitle(position) }.attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Matches the up arrow enabled on the action bar in onCreate.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Position 1 gets the sounds title and every other position gets the customization title,
     * which fits openScreen using 1 for sound items.
     */
    private fun getPageTitle(position: Int) =
        if (position == 1) resources.getText(R.string.tab_title_sounds)
        else resources.getText(R.string.tab_title_customization)

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("ShopThemesActivity sku onDestroy")
        // Removes the requested SKU from the intent object that this activity holds.
        intent?.removeExtra("ITEM_TO_BUY_KEY")
    }

}
