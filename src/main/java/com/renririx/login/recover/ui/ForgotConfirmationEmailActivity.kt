/*
 * Screen where the user enters a login to ask for a confirmation email. The button passes the
 * trimmed login to the view model. The activity turns each state reported by the view model's
 * LiveData into a toast or a log line. The observer is registered in onCreate before the click
 * listener, so it is attached before any request can start. The action bar's up button closes the
 * screen.
 */
package com.renririx.login.recover.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import com.renririx.login.R
import com.renririx.login.databinding.ActivityForgotConfirmationEmailBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.recover.viewmodel.ForgotConfirmationEmailViewModel
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showInfoToastLongIfCan
import timber.log.Timber

class ForgotConfirmationEmailActivity : AppCompatActivity() {

    private val forgotConfirmationEmailViewModel: ForgotConfirmationEmailViewModel by viewModels()

    private lateinit var binding: ActivityForgotConfirmationEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge runs before super.onCreate. The insets listener below pads the root
        // with the system bar heights so content stays clear of the status and navigation bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityForgotConfirmationEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            // Returning CONSUMED stops these insets from being passed on to child views.
            WindowInsetsCompat.CONSUMED
        }

        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeButtonEnabled(true)
        }

        val confirmationEmailState = forgotConfirmationEmailViewModel.confirmationEmailState

        confirmationEmailState.observe(
            this,
            Observer { forgotConfirmationEmailResult ->
                if (forgotConfirmationEmailResult.status == ResourceStatus.NOCONNECTION) {
                    showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
                }

                if (forgotConfirmationEmailResult.status == ResourceStatus.LOADING) {
                    Timber.d("state loading")
                }

                // An error shows a toast only when an error code is present and NetworkErrorUtils
                // maps it to a message; otherwise nothing is shown.
                if (forgotConfirmationEmailResult.status == ResourceStatus.ERROR) {
                    forgotConfirmationEmailResult.errorCode?.let { e ->
                        NetworkErrorUtils.getProperErrorMessage(e, this)?.let { message ->
                            showErrorToastLongIfCan(this, message)
                        }
                    }
                }

                if (forgotConfirmationEmailResult.status == ResourceStatus.SUCCESS) {
                    showInfoToastLongIfCan(this, getString(R.string.msg_info_check_email))
                }
            }
        )

        binding.btnSendConfirmationEmailLayout.setOnClickListener {
            // Trimming with it <= ' ' removes leading and trailing spaces and control characters,
            // so "  user " becomes "user"; an empty field is still sent as an empty string.
            val login = binding.etLogin.text.toString().trim { it <= ' ' }
            forgotConfirmationEmailViewModel.sendPromptForConfirmationEmail(login)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
