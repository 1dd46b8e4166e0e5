/*
 * Shows the support settings screen, which offers two actions: reporting a bug through
 * SendSupportActivity, or sending a suggestion by email through any mail app that can handle a
 * mailto intent. onCreate inflates the view binding, pads the root for the system bars and enables
 * the Up button. onResume logs a screen-view event and attaches the click listeners.
 * onOptionsItemSelected closes the screen when Up is pressed.
 */
package com.renririx.login.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.renririx.login.R
import com.renririx.login.databinding.ActivitySettingsSupportBinding
import com.renririx.login.support.ui.SendSupportActivity
import com.renririx.login.utils.showErrorToastLongIfCan
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

class SupportSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsSupportBinding

    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; the insets listener below then pads the root
        // so nothing is hidden under them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsSupportBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom follow the bars, while left and right padding keep their
            // layout values; returning CONSUMED stops the insets from reaching child views.
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.apply {
            // Show the Up button in the action bar.
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back to this screen counts as another view.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "SupportSettings")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "SupportSettingsActivity")
        }

        // Set in onResume, so each resume replaces the previous listener instead of adding a
        // second one.
        binding.settingsLayoutSupportBug.setOnClickListener {
            startActivity(Intent(this, SendSupportActivity::class.java))
        }

        binding.settingsLayoutSupportSuggestion.setOnClickListener {
            val mailto = "mailto:support@mailhost.example"

            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_scr_make_suggestion_title))
            emailIntent.putExtra(Intent.EXTRA_TEXT, " ")
            emailIntent.data = Uri.parse(mailto)

            // resolveActivity returns null when no installed app handles SENDTO with a mailto URI;
            // starting the intent then would throw ActivityNotFoundException, so a toast is shown
            // instead.
            if (emailIntent.resolveActivity(packageManager) != null) {
                startActivity(emailIntent)
            } else {
                showErrorToastLongIfCan(
                    this@SupportSettingsActivity,
                    getString(R.string.support_scr_no_email_client_installed)
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // android.R.id.home is the Up button enabled in onCreate; finishing returns to the
        // previous activity on the back stack.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
