/*
 * Shows a support form where the user picks a problem type from a spinner and types a description,
 * then hands both to SendSupportViewModel to send. The send button starts disabled and is enabled
 * only by the description's text watcher. The activity observes the view model's messageSendState
 * and shows a toast for each outcome; on success it also resets the form. A separate button opens
 * SupportQuestionsActivity, and the action bar Up button closes this screen.
 */
package com.renririx.login.support.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.databinding.ActivitySendSupportBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.support.viewmodel.SendSupportViewModel
import com.renririx.login.utils.hideKeyboard
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showMessageToastLongIfCan
import timber.log.Timber

class SendSupportActivity : AppCompatActivity() {

    private lateinit var binding : ActivitySendSupportBinding
    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and outlives
     * configuration changes.
     */
    private val sendSupportViewModel:SendSupportViewModel by viewModels ()


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge() // Apply edge-to-edge behavior
        super.onCreate(savedInstanceState)
        binding = ActivitySendSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Takes the top and bottom padding from the system bar insets and keeps the existing side
        // padding; returning CONSUMED stops child views from receiving the insets too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBarsInsets.top, v.paddingRight, systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Show the Up button in the action bar.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        hideKeyboard(this)

        binding.btnProblemSend.isEnabled = false


        // Sending is only possible once a non-blank description is entered
        binding.problemDescription.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input such as "   " trims to empty and keeps the button
                // disabled. This also runs when the form is cleared after a successful send, which
                // disables the button again.
                binding.btnProblemSend.isEnabled = s.toString().trim().isNotEmpty()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })


        binding.btnReportSend.setOnClickListener {
            startActivity(Intent(this,SupportQuestionsActivity::class.java))
        }


        // Each status is checked separately, but a result carries a single status, so at most one
        // branch runs.
        sendSupportViewModel.messageSendState.observe(this, Observer { result ->


            if (result.status == ResourceStatus.NOCONNECTION) {
                this.showErrorToastLongIfCan(getString(R.string.msg_error_connection_no_internet))
            }
            if (result.status == ResourceStatus.LOADING) {
                Timber.d("send message loading")
            }


            if (result.status == ResourceStatus.ERROR) {
                val errorCode = result.errorCode
                // If the result has no error code, or no message is found for the code, no toast
                // is shown.
                if (errorCode != null) {
                    val errorMessage = NetworkErrorUtils.getProperErrorMessage(errorCode, this)
                    if (errorMessage != null) this.showErrorToastLongIfCan(errorMessage)
                }
            }

            if (result.status == ResourceStatus.SUCCESS) {
                Timber.d("send message success")
                this.showMessageToastLongIfCan(getString(R.string.support_scr_msg_report_successfully))
                // Clearing the text fires the text watcher, so the send button becomes disabled
                // again. Selection 0 resets the problem type to account.
                binding.problemDescription.setText("")
                binding.spProblemType.setSelection(0)
            }

        })




        binding.btnProblemSend.setOnClickListener {

            // The positions follow the order of the problems list built below, so position 1 sends
            // "billing". A change to that list must also be made here.
            val type = when (binding.spProblemType.selectedItemPosition) {
                0 -> "account"
                1 -> "billing"
                else -> "other"

            }

            val device = "${Build.MANUFACTURER} - ${Build.MODEL}"
            val sdkVersion = "SDK  - ${Build.VERSION.SDK_INT}"
            val appVersion = "AppVersion - ${FirsteAppLogin.appVersionCode}"

            // Device, SDK level and app version go before the description, and each part ends with
            // a newline, for example "SDK  - 34\n".
            val message = "$device"+"\n" +"$sdkVersion"+"\n" + "$appVersion"+"\n" + binding.problemDescription.text.toString() +"\n"
            sendSupportViewModel.sendMessage(
                type, message


            )

        }

        // The order of these three entries sets the spinner positions that the send handler maps
        // to type strings.
        val problems: MutableList<String> = ArrayList()
        problems.add(getString(R.string.support_scr_type_account))
        problems.add(getString(R.string.support_scr_type_billing))
        problems.add(getString(R.string.support_scr_type_other))

        // Creating adapter for spinner
        val dataAdapter: ArrayAdapter<String> =
            ArrayAdapter<String>(applicationContext, R.layout.row_spinner, problems)

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

        // attaching data adapter to spinner
        binding.spProblemType.adapter = dataAdapter


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button enabled in onCreate reports this id, and the screen simply finishes.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
