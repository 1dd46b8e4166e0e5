/*
 * Shows one news item from the string extras set by NewsActivity: title and date as text, an image
 * loaded with Coil, and the message rendered as HTML in a WebView. All binding happens in
 * onResume, so the views are filled again each time the screen returns to the foreground.
 */
package com.renririx.login.news.ui

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import coil.Coil
import coil.request.ImageRequest
import com.renririx.login.databinding.ActivityNewsDetailBinding

class NewsDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNewsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityNewsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = bars.top, bottom = bars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        //set the return button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onResume() {
        super.onResume()

        val title = intent.getStringExtra("NEWS_TITLE")
        val date = intent.getStringExtra("NEWS_DATE")
        val imgLink = intent.getStringExtra("NEWS_IMAGE_LINK")
        val msg = intent.getStringExtra("NEWS_MESSAGE")

        // A missing or empty date leaves the layout's own text in place.
        if (!date.isNullOrEmpty())
            binding.newsDetailDate.text = date

        binding.newsDetailTitle.text = title

        if (!imgLink.isNullOrEmpty()) {
            Coil.imageLoader(binding.newsDetailImage.context).enqueue(
                ImageRequest.Builder(binding.newsDetailImage.context)
                    .data("http://news.example$imgLink")
                    .target(binding.newsDetailImage)
                    .apply {
                        crossfade(true)
                    }.build()
            )
        }

        // A transparent background lets the layout behind show through instead of the WebView's
        // own fill.
        binding.newsDetailDescription.setBackgroundColor(Color.TRANSPARENT)
        if (!msg.isNullOrEmpty()) {
            // The stylesheet href is relative, so it resolves against the asset base URL passed
            // below and is loaded from the app's bundled assets.
            val styleString = "<link rel=\"stylesheet\" type=\"text/css\" href=\"bootstrap.mim.css\" />$msg"
            binding.newsDetailDescription.loadDataWithBaseURL(
                "file:///android_asset/",
                styleString,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
