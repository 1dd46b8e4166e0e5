/*
 * Lets a user ask for a password reset by email address. A tap on the remind button sends the
 * trimmed field text to ForgotFormEmailViewModel. The activity then turns each state emitted by
 * emailRecoverState into an error toast, an info toast or a log line. onCreate inflates the
 * binding first, because the inset, action bar and click setups all read it.
 */
package com.renririx.login.recover.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.renririx.login.R
import com.renririx.login.databinding.ActivityForgotPassEmailBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.recover.viewmodel.ForgotFormEmailViewModel
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showInfoToastLongIfCan
import timber.log.Timber

class ForgotFormEmailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any helper runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityForgotPassEmailBinding

    private val forgotFormEmailViewModel: ForgotFormEmailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityForgotPassEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgeInsets()

        setupActionBar()

        observeViewModel()

        setupListeners()
    }

    private fun setupEdgeToEdgeInsets() {
        // Content is drawn behind the system bars, so this listener pads the root to keep it clear
        // of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Only top and bottom are padded; side insets such as a landscape cutout are left
            // alone.
            view.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom,
            )

            // Returning CONSUMED keeps child views from receiving the same insets again.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupActionBar() {
        // Under a theme with no action bar this is null, and no up arrow appears.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun observeViewModel() {
        // States are delivered only while this activity is active. Each branch compares against a
        // different status, so at most one acts per state. Any other status is ignored.
        forgotFormEmailViewModel.emailRecoverState.observe(this) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            }
            if (it.status == ResourceStatus.LOADING) {
                Timber.d("state loading")
            }
            if (it.status == ResourceStatus.ERROR) {
                val errorData = it.errorCode

                // An ERROR without a code, or one that getProperErrorMessage maps to null, shows
                // the user nothing.
                if (errorData != null) {
                    val value = NetworkErrorUtils.getProperErrorMessage(errorData, this)

                    if (value != null) {
                        showErrorToastLongIfCan(this, value)
                    }
                }
            }
            if (it.status == ResourceStatus.SUCCESS) {
                // Success leaves the screen open, so the user can tap again and send another
                // request.
                showInfoToastLongIfCan(this, getString(R.string.msg_info_check_email))
            }
        }
    }

    private fun setupListeners() {
        binding.btnEmailRemindLayout.setOnClickListener {
            val email = binding.etEmail.text.toString().trim { it <= ' ' }
            forgotFormEmailViewModel.sendPromptForPasswordRecover(email)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow just finishes this activity; returning true marks the item as handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
