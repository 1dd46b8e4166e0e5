/*
 * Shows avatar pages in a ViewPager2 with a linked tab header, inside an edge-to-edge layout
 * padded by the system bar insets. The pager adapter is set first and the TabLayoutMediator is
 * attached afterwards. The mediator builds one tab per page and keeps tab selection and page
 * scrolling in step. The action bar up button closes the screen.
 */
package com.renririx.login.shop.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.renririx.login.R
import com.renririx.login.databinding.ActivityShopAvatarsBinding
import com.renririx.login.shop.adapter.ShopAvatarsAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ShopAvatarsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShopAvatarsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityShopAvatarsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.getRoot()
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Side padding is left as it was; CONSUMED stops the insets from reaching child views.
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }

        val pagerAdapter = ShopAvatarsAdapter(this)

        binding.avatarPager.setAdapter(pagerAdapter)

        // attach throws if the pager has no adapter yet, which is why it follows setAdapter.
        TabLayoutMediator(
            binding.avatarPagerHeader,
            binding.avatarPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.setText(
                    getResources().getText(R.string.tab_title_avatars)
                )
            }).attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
