/*
 * Supplies a ViewPager2 with four pages, each a TopSupportersFragment built from its page index.
 */
package com.renririx.login.topsupporters.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renririx.login.topsupporters.ui.TopSupportersFragment

class TopSupportersLeagueAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    private val PAGE_COUNT: Int = 4
    override fun getItemCount(): Int = PAGE_COUNT

    /**
     * position runs from 0 to 3 because getItemCount returns PAGE_COUNT.
     */
    override fun createFragment(position: Int): Fragment {
        return TopSupportersFragment.newInstance(position)
    }
}
