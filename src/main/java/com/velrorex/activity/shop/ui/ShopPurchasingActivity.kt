/*
 * Shows a screen with back and next buttons. Back finishes the activity, and next starts
 * ConfigurationStepOneActivity in a fresh task.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrorex.activity.wizard.ConfigurationStepOneActivity
import com.velrorex.databinding.ActivityShopPurchasingBinding

class ShopPurchasingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityShopPurchasingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityShopPurchasingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar heights at top and bottom, keeps its side padding, and
        // consumes the insets so children do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                systemBars.top,
                v.paddingRight,
                systemBars.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }

        with(binding) {
            btnPrev.setOnClickListener { finish() }
            btnNext.setOnClickListener {
                with(Intent(this@ShopPurchasingActivity, ConfigurationStepOneActivity::class.java))
                {
                    // These flags clear the current task, so ConfigurationStepOneActivity becomes
                    // its only activity and back cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                }
            }
        }
    }
}
