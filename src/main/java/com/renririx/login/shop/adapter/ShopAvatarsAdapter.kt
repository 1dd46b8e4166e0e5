/*
 * Gives a ViewPager2 exactly one page, a new ShopAvatarsFragment, whatever position is asked for.
 */
package com.renririx.login.shop.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.renririx.login.shop.ui.ShopAvatarsFragment

class ShopAvatarsAdapter (activity: AppCompatActivity): FragmentStateAdapter(activity) {

    /**
     * Fixed at one, so createFragment is only ever called for position 0.
     */
    private val PAGE_COUNT = 1

    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment {
        return ShopAvatarsFragment()
    }
}
