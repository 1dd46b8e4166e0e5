/*
 * Shows an about screen that fills in the app version and makes four rows open web pages in
 * whatever app handles a view intent. onCreate draws the layout edge to edge and pads the root by
 * the system bar insets. It also turns on the action bar's up button, which onOptionsItemSelected
 * handles by calling finish(). Every row click goes through openLink, which starts a viewer only
 * when some activity can take the URI.
 */
package com.velrorex.activity.mainsettings.keyboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.velrorex.R
import com.velrorex.databinding.ActivitySettingsAboutBinding
import com.velrorex.utils.HardwareUtil

class AboutSettingsActivity : AppCompatActivity() {
    private val FACEBOOK_URL = "http://links.example/facebook"
    private val TWITTER_URL = "http://links.example/twitter"
    private val YOUTUBE_URL = "https://video.example/channel/keyboard"
    private lateinit var binding: ActivitySettingsAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only top and bottom padding follow the bars, so side insets are ignored; returning
        // CONSUMED keeps child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsetsCompat ->
            val systemBars = windowInsetsCompat.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            view.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        val actionBar = supportActionBar
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }
        binding.settingsAboutCurrentVersionSummary.text = HardwareUtil.getVersion(this)

        binding.settingsAboutVisitSite.setOnClickListener {
            // The site address comes from a string resource, while the other three rows use the
            // constants declared above.
            openLink(getString(R.string.renririx_link))
        }

        binding.settingsAboutVisitFaceBook.setOnClickListener {
            openLink(FACEBOOK_URL)
        }

        binding.settingsAboutVisitTwitter.setOnClickListener {
            openLink(TWITTER_URL)
        }

        binding.settingsAboutShareYoutube.setOnClickListener {
            openLink(YOUTUBE_URL)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the up arrow enabled in onCreate; any other item falls through to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun openLink(_uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(_uri))
        // If nothing resolves the intent, the click does nothing, rather than startActivity
        // throwing because no activity was found.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
