/*
 * Simple information screen with edge-to-edge insets handling, an OK button that closes it, and a
 * caption whose trailing "no adverts" phrase is passed separately for emphasis.
 */
package com.velrorex.activity.info

import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.velrorex.R
import com.velrorex.databinding.ActivityInformationBinding
import com.renririx.login.utils.convertToBoldSpanFromEnd

class InformationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = systemBars.top
            val bottom = systemBars.bottom
            // Only the top and bottom follow the system bars; the side padding is left as set in
            // the layout.
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.btnOk.setOnClickListener {
            finish()
        }

        // The second argument is the length of the appended no-adverts string. For example, if
        // that string is "No ads" (6 characters), the count is 6, so it covers exactly that tail
        // and not the space or the text before it.
        binding.captionNoAdverts
            .setText(convertToBoldSpanFromEnd(
            getString(R.string.aft_log_scr_unlike_others) + " " +
                getString(R.string.aft_log_scr_no_adverts),
            getString(R.string.aft_log_scr_no_adverts).length))
    }

    companion object
}
