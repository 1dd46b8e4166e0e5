/*
 * An activity that draws edge to edge, pads its root by the system bar insets, and places
 * ShopFirstesFragment in its container the first time it is created. The action bar's up button
 * closes it.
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
import com.renririx.login.databinding.ActivityFirstesBinding

/**
 * The credits shop: hosts ShopFirstesFragment.
 */
class FirstesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up before the content view is inflated and attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val binding = ActivityFirstesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom take the bar insets; the left and right padding stay as laid
            // out. Returning CONSUMED keeps the insets from reaching child views.
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.firstes_fragment, ShopFirstesFragment()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity instead of navigating to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
