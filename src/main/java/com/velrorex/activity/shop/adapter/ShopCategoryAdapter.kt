package com.velrorex.activity.shop.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrorex.activity.shop.ui.ShopBackgroundsFragment
import com.velrorex.activity.shop.ui.ShopSoundsFragment

/**
 * Page 0 is backgrounds and page 1 is sounds.
 */
class ShopCategoryAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    private val PAGE_COUNT = 2   // pages to store fragments

    override fun getItemCount(): Int { // return total number of pages managed by viewpager
        return PAGE_COUNT
    }

    /**
     * Each call must return a new fragment, because FragmentStateAdapter manages their state.
     */
    override fun createFragment(position: Int): Fragment { //receive the positon from view pager and return the fragment
        return when (position) {
            1 -> ShopSoundsFragment()
            else -> ShopBackgroundsFragment()
        }
    }
}
