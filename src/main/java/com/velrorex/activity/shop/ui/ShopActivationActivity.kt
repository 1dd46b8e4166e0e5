/*
 * Shows the activation shop as tabbed pages in a pager, with buttons that open the two currency
 * purchase screens. The user's two balances are shown in the header. The balances are re-read
 * whenever the screen resumes or its window regains focus, so the counts are updated after a
 * purchase screen or an overlay closes. The action bar's up button closes the screen.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.R
import com.velrorex.activity.shop.adapter.ShopActivationAdapter
import com.velrorex.databinding.ActivityShopActivationBinding
import com.renririx.login.shop.ui.FirstesActivity
import com.renririx.login.shop.ui.GemsActivity
import com.renririx.login.utils.getCurrentUser
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ShopActivationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShopActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityShopActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Top and bottom padding follow the system bars, and consuming the insets stops them
        // reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        val actionBar = this@ShopActivationActivity.supportActionBar
        // The up arrow shown here is handled in onOptionsItemSelected as android.R.id.home.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)

        val activationAdapter = ShopActivationAdapter(this)
        binding.activationPager.setAdapter(activationAdapter)
        // The mediator names each tab through getPageTitle and keeps tab selection and pager
        // position in step once attached.
        TabLayoutMediator(binding.activationPagerHeader, binding.activationPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = getPageTitle(position)
            }).attach()

        binding.btnActivationAddFirstes.setOnClickListener {
            startActivity(Intent(
                this@ShopActivationActivity,
                FirstesActivity::class.java
            ))
        }

        binding.btnActivationAddGems.setOnClickListener {
            startActivity(Intent(
                this@ShopActivationActivity,
                GemsActivity::class.java
            ))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            this.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Position 1 is the free access tab; every other position, including 0, gets the purchasing
     * title.
     */
    private fun getPageTitle(position: Int): CharSequence {
        return if (position == 1) resources.getText(R.string.tab_title_free_access)
        else resources.getText(R.string.tab_title_purchasing)
    }

    override fun onResume() {
        super.onResume()
        setupCurrency()
    }

    /**
     * Focus can come back without onResume, for example when a dialog over this window closes, so
     * the balances are refreshed here too.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            setupCurrency()
    }

    /**
     * The current user is read fresh on every call: credits fill the Firstes counter and gems fill
     * the gems counter.
     */
    private fun setupCurrency() {
        val dbUser = getCurrentUser(this)
        binding.shopActivationFirsteCreditCount.text = dbUser.credits.toString()
        binding.shopActivationGemsCreditCount.text = dbUser.gems.toString()
    }
}
