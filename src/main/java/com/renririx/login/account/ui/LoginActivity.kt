/*
 * Runs the login screen and holds back every login and registration action until the user has
 * accepted the privacy policy, a flag kept in FirstePrefs. Username and password go to
 * LoginViewModel. Google sign-in gets an account email, gets an OAuth token through the device
 * account manager and passes it to the view model. Results come back through view-model flows,
 * collected only while the activity is STARTED. They drive one shared loading dialog and error
 * toasts, and once sync work succeeds they open the main screen. One `dialog` field is shared by
 * the privacy and forgot-password dialogs, and credentialsMap caches one GoogleCredential per
 * email for as long as this activity instance lives.
 */
package com.renririx.login.account.ui

import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View.OnFocusChangeListener
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.WorkInfo
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.account.viewmodel.LoginViewModel
import com.renririx.login.databinding.ActivityLoginBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.recover.ui.ForgotConfirmationEmailActivity
import com.renririx.login.recover.ui.ForgotFormEmailActivity
import com.renririx.login.recover.ui.ForgotFormLoginActivity
import com.renririx.login.utils.LoginProvider
import com.renririx.login.utils.convertToColorSpanFromEnd
import com.renririx.login.utils.convertToUrlSpan
import com.renririx.login.utils.createApplyPolicyDialog
import com.renririx.login.utils.createForgotPswDialog
import com.renririx.login.utils.customviews.DialogRegistration
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.firsteprefs.IFirstePrefs
import com.renririx.login.utils.focusedBackground
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.hideKeyboard
import com.renririx.login.utils.isNotEmpty
import com.renririx.login.utils.logInNormally
import com.renririx.login.utils.logInQuick
import com.renririx.login.utils.logOutUser
import com.renririx.login.utils.showErrorToastLongIfCan
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.googleapis.extensions.android.accounts.GoogleAccountManager
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var loadingDialog: LoadingDialog
    /**
     * Holds whichever privacy-policy or forgot-password dialog is showing. Each opener cancels the
     * previous one before showing its own, so only one is tracked. Each button callback acts only
     * while this is non-null and then clears it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var firstsPrefs: IFirstePrefs
    /**
     * Created again on every call to logInWithGoogle, so it is null until the first Google sign-in
     * returns an account.
     */
    private var accountManager: GoogleAccountManager? = null
    val loginViewModel by viewModels<LoginViewModel>()
    /**
     * In-memory cache keyed by email. An entry with a non-null access token sends the next Google
     * login for that email down the quick path, which skips the account manager token request. The
     * cache is lost when the activity is destroyed.
     */
    private val credentialsMap = HashMap<String, GoogleCredential>()

    /**
     * Assigned in onCreate before any listener that launches its sign-in intent is attached.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient



    override fun onCreate(savedInstanceState: Bundle?) {
        // The window then draws behind the system bars, and the insets listener below adds padding
        // to make up for it.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom take system-bar insets; left and right keep their padding.
            // Returning CONSUMED stops the insets from reaching child views.
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // The email is requested because the sign-in callback needs account.email and ignores
        // accounts that return none.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()


        loadingDialog = LoadingDialog(this)
        // Must be assigned before checkForPrivacyAndLaunch runs just below, because that method
        // reads it at once.
        firstsPrefs = FirstePrefs(this)

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        hideKeyboard(this)
        // At launch this only shows the policy dialog when the policy is not yet accepted. The
        // callback just logs, so accepting here starts no action.
        checkForPrivacyAndLaunch {
            Timber.d("privacy accepted")
        }

        binding.captionWhyDoNeedRegister.setOnClickListener {
            DialogRegistration(this).show()
        }

        // Prepare for authorization via Google
        val startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                // The ActivityResultCallback gets the result of this request.
                if (result.resultCode == Activity.RESULT_OK) {
                    // There are no request codes
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    // Only a RESULT_OK result reaches this point. Any other result code, for
                    // example the user closing the account picker, is dropped with no message.
                    try {
                        // With ApiException as the class, a failed sign-in is thrown as
                        // ApiException and handled in the catch below instead of being returned.
                        val account = task.getResult(
                            ApiException::class.java
                        )
                        val email = account?.email

                        // Both must be present because logInWithGoogle looks up the device account
                        // by this email.
                        if (account != null && email != null) {
                            logInWithGoogle(email)
                        } else {
                            Timber.d("Account handleSignInResult account is null")
                        }
                    } catch (e: ApiException) {
                        // The ApiException status code indicates the detailed failure reason.
                        // Please refer to the GoogleSignInStatusCodes class reference for more information.
                        Timber.d("Account signInResult:failed code=%s", e.statusCode)
                        e.printStackTrace()
                        showErrorToastLongIfCan(this, getString(R.string.logging_failed))
                    }
                }
            }

        // The sign-in intent starts only after the policy is accepted, either earlier or through
        // the dialog's Apply button.
        binding.btnQuickLogin.setOnClickListener {
            checkForPrivacyAndLaunch {
                startForResult.launch(mGoogleSignInClient.signInIntent)
            }
        }

        binding.captionRegister.setOnClickListener {
            checkForPrivacyAndLaunch {
                val intent = Intent(this, RegistrationActivity::class.java)
                intent.putExtra("KEY_SHOW_GEMS", true)
                this.startActivity(intent)
            }
        }

        binding.captionForgotPassword.setOnClickListener {
            // Cancels any tracked dialog first, so repeated taps replace the dialog instead of
            // stacking new ones.
            dialog?.cancel()
            val newDialog =
                createForgotPswDialog(this, onForgotFormEmailClick = {
                    dialog?.let {
                        // Each of the three options starts its activity only if the dialog is
                        // still tracked, then closes it and clears the field.
                        startActivity(Intent(this, ForgotFormEmailActivity::class.java))
                        it.cancel()
                    }
                    dialog = null
                }, onResetPasswordClick = {
                    dialog?.let {
                        startActivity(Intent(this, ForgotFormLoginActivity::class.java))
                        it.cancel()
                    }
                    dialog = null
                }, onConfirmationEmailClick = {
                    dialog?.let {
                        startActivity(Intent(this, ForgotConfirmationEmailActivity::class.java))
                        it.cancel()
                    }
                    dialog = null
                })
            newDialog.show()
            dialog = newDialog

        }

        binding.btnLogin.setOnClickListener {
            checkForPrivacyAndLaunch {
                // Field text is read when the callback runs. If the policy dialog appears first,
                // the values are whatever the fields hold when Apply is tapped.
                loginViewModel.loginAccount(
                    binding.fieldLogin.text.toString(), binding.fieldPassword.text.toString()
                )
            }

        }

        ////////////////// INPUT FIELDS INIT
        binding.fieldLogin.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.loginLayout.focusedBackground(hasFocus)
        }
        binding.fieldLogin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // ignore
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher passes the edited text and the other field's current text to
                // isNotEmpty. The button state is therefore worked out from both fields, whichever
                // one changed.
                binding.btnLogin.isEnabled = isNotEmpty(
                    s.toString(),
                    binding.fieldPassword.text.toString()
                )
            }
        })

        binding.fieldPassword.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.passwordLayout.focusedBackground(hasFocus)
        }
        binding.fieldPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // ignore
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same check as the login field's watcher, with the argument order kept as login
                // then password.
                binding.btnLogin.isEnabled = isNotEmpty(
                    binding.fieldLogin.text.toString(),
                    s.toString()
                )
            }
        })

        // Builds the label text, a space, then a URL span from convertToUrlSpan. The
        // LinkMovementMethod set next is what makes taps on that span work.
        binding.privacyPolicyTitle.text =
            SpannableStringBuilder().append(getString(R.string.log_scr_privacy_policy)).append(" ")
                .append(convertToUrlSpan(getString(R.string.log_scr_privacy_policy_link_title)))
        binding.privacyPolicyTitle.movementMethod = LinkMovementMethod.getInstance()

        // The count refers to words of this string resource. Changing the text may require
        // changing the 9.
        val needToLogin = getString(R.string.log_scr_caption_need_to_login)
        // The string is split on single spaces and the last 9 words are joined back together. For
        // "a b c d e f g h i j k" the tail is "c d e f g h i j k", length 17, and that length is
        // what goes to convertToColorSpanFromEnd.
        binding.captionNeedToLogin.text = needToLogin.convertToColorSpanFromEnd(
            needToLogin.split(" ").takeLast(9).joinToString(" ").length,
            resources.getColor(R.color.colorTextRegistrationInfo, null)
        )
        // The block is cancelled when the activity stops and restarted when it starts again, so
        // the three collectors below never drive dialogs or toasts in the background. They run
        // side by side and share loadingDialog.
        lifecycleScope.launch {
            // Dispatchers.Main
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    loginViewModel.accountLoginState.collect {
                        // A no-connection state only shows a toast. It does not dismiss the
                        // loading dialog.
                        if (it?.status == ResourceStatus.NOCONNECTION) {
                            showErrorToastLongIfCan(
                                this@LoginActivity,
                                getString(R.string.msg_error_connection_no_internet)
                            )

                        }

                        if (it?.status == ResourceStatus.ERROR) {
                            val errorCode = it.errorCode
                            // The dialog is always dismissed on error. A toast follows only when
                            // errorCode is non-null and getProperErrorMessage finds a message for
                            // it; otherwise the error passes silently.
                            loadingDialog.dismiss()
                            errorCode?.let { code ->
                                NetworkErrorUtils.getProperErrorMessage(
                                    code,
                                    this@LoginActivity
                                )?.let { message ->
                                    showErrorToastLongIfCan(this@LoginActivity, message)
                                }
                            }
                        }

                        if (it?.status == ResourceStatus.LOADING) {
                            // The same dialog instance is reused for every phase, so the message
                            // is set each time before showing.
                            loadingDialog.setProgressMessage(getString(R.string.sync_login))
                            loadingDialog.show()
                        }

                        if (it?.status == ResourceStatus.SUCCESS) {
                            // logInNormally gets the fields' text as it is when SUCCESS arrives,
                            // together with the returned account model.
                            it.data?.let { accountModel ->
                                logInNormally(
                                    binding.fieldLogin.text.toString(),
                                    binding.fieldPassword.text.toString(),
                                    accountModel,
                                    this@LoginActivity
                                )
                            }
                        }
                    }
                }

                launch {
                    // Only the first WorkInfo in the list is checked. A non-empty list switches
                    // the dialog to the syncing message. SUCCEEDED closes the dialog, sends the
                    // broadcast and opens the main screen. Other states leave the dialog up. A
                    // null or empty list dismisses it.
                    loginViewModel.syncingWorkInfo.collect {
                        if (!it.isNullOrEmpty()) {
                            loadingDialog.setProgressMessage(getString(R.string.sync_syncing_data))

                            if (it[0].state == WorkInfo.State.SUCCEEDED) {
                                loadingDialog.dismiss()
                                // The broadcast goes out before the main activity opens.
                                sendBroadcast(Intent("BROADCAST_USER_LOGGED"))
                                FirsteAppLogin.viewMainActivityAfterLogin(
                                    this@LoginActivity,
                                    FirsteAppLogin.isLoggedIn()
                                )
                            }
                        } else {
                            loadingDialog.dismiss()
                        }
                    }
                }


                launch {
                    // Handles quick-login states the same way as accountLoginState for no
                    // connection, error and loading.
                    loginViewModel.accountQuickLoginState.collect {
                        if (it?.status == ResourceStatus.NOCONNECTION) {
                            showErrorToastLongIfCan(
                                this@LoginActivity,
                                getString(R.string.msg_error_connection_no_internet)
                            )
                        }

                        if (it?.status == ResourceStatus.ERROR) {
                            val errorCode = it.errorCode
                            loadingDialog.dismiss()
                            errorCode?.let { code ->
                                NetworkErrorUtils.getProperErrorMessage(code, this@LoginActivity)
                                    ?.let { message ->
                                        showErrorToastLongIfCan(this@LoginActivity, message)
                                    }
                            }

                        }

                        if (it?.status == ResourceStatus.LOADING) {
                            loadingDialog.setProgressMessage(getString(R.string.sync_login))
                            loadingDialog.show()
                        }

                        if (it?.status == ResourceStatus.SUCCESS) {
                            it.data?.let { accountModel ->

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismissing before super.onDestroy keeps the dialog window from outliving the activity that
     * owns it.
     */
    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Runs callOnSuccess at once if the stored flag says the policy is accepted. Otherwise it
     * shows the policy dialog. Apply saves the flag and runs the callback; Cancel drops it.
     * Because the flag is saved, later calls skip the dialog.
     */
    private fun checkForPrivacyAndLaunch(callOnSuccess: () -> Unit) {
        if (!firstsPrefs.getPrivacyPolicyAccepted()) {
            dialog?.cancel()
            val newDialog =
                createApplyPolicyDialog(this, onApplyClick = {
                    dialog?.let {
                        // The flag is saved before the callback runs, and the dialog is cancelled
                        // only after that.
                        firstsPrefs.setPrivacyPolicyAccepted(true)
                        callOnSuccess()
                        it.cancel()
                    }
                    dialog = null
                }, onCancelClick = {
                    dialog?.cancel()
                    dialog = null
                })
            newDialog.show()
            dialog = newDialog
        } else {
            callOnSuccess()
        }
    }

    /**
     * There are two paths. An email with no matching device account logs the user out and reports
     * failure. A known account either reuses a cached access token or asks the account manager for
     * one, then hands the token to refresh.
     */
    private fun logInWithGoogle(email: String) {
        accountManager = GoogleAccountManager(this)
        // getAccountByName returns null when no Google account with this name is on the device.
        val account = accountManager?.getAccountByName(email)
        // Prepare info for authorization and get result authorize via google
        if (account == null) {
            // email is not existing on android
            logOutUser(this)
            val userProfile = getCurrentUser(this)
            if (userProfile.email.isNotEmpty()) {
                // The block runs whatever containsKey returns. A missing entry gives null, and the
                // safe call below then does nothing.
                credentialsMap.containsKey(userProfile.email).let {
                    val currentCredential: GoogleCredential? =
                        credentialsMap[userProfile.email]
                    currentCredential?.setAccessToken(null) // to request a new one
                }
            }
            showErrorToastLongIfCan(this, getString(R.string.logging_failed))
        } else {
            // try to get credential and refresh token smartly
            var mCredential = credentialsMap[email]

            // The empty credential is cached now so the async token callback can find it by email
            // and fill it in.
            if (mCredential == null) {
                mCredential = GoogleCredential()
                credentialsMap[email] = mCredential
            }

            // Only a non-null access token decides whether it is reused; its expiry is not checked
            // here. On this path refresh runs only when logInQuick returns true.
            if (mCredential.accessToken != null) {
                val logInQuick =
                    logInQuick(email, "unknown", LoginProvider.GOOGLE, this)

                if (logInQuick) {
                    refresh(
                        LoginProvider.GOOGLE,
                        mCredential.accessToken,
                        null,
                        mCredential.refreshToken,
                        mCredential.expiresInSeconds
                    )
                }
            } else {
                val options = Bundle()
                // The "oauth2:" prefix plus a scope is the AccountManager token-type form for
                // Google OAuth scopes. Passing the activity lets the account manager show its own
                // prompt if needed. With a null handler, the callback runs on the main thread.
                accountManager?.accountManager?.getAuthToken(
                    account,
                    "oauth2:" + "https://www.googleapis.com/auth/plus.me", options, this,
                    { future ->
                        /** Callback invoked when the request completes, if the request was asynchronous  */
                        // handle the async call here
                        try {
                            // Called inside the completion callback, so the request has already
                            // finished. It throws the exceptions handled below.
                            val result: Bundle? = future.result

                            if (result != null) {
                                if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                                    // Unlike the cached-token path, logInQuick's result is not
                                    // checked here, and refresh runs whenever a token arrives.
                                    logInQuick(email, "unknown", LoginProvider.GOOGLE, this)

                                    // The entry was put in before the request. If it is missing
                                    // now, the callback returns without calling refresh.
                                    val credential =
                                        credentialsMap[email]
                                            ?: return@getAuthToken

                                    credential.setAccessToken(result.getString(AccountManager.KEY_AUTHTOKEN))
                                    // Expiry is set to a fixed 3600 seconds, not read from the
                                    // result bundle.
                                    credential.expiresInSeconds = 3600
                                    refresh(
                                        LoginProvider.GOOGLE,
                                        credential.accessToken,
                                        null,
                                        credential.refreshToken,
                                        credential.expiresInSeconds
                                    )
                                } else {
                                    result[AccountManager.KEY_INTENT] as Intent?
                                }
                            }
                        } catch (e: OperationCanceledException) {
                            // Each exception type logs with its own number and shows the same
                            // failure toast. The canceled and IO cases also print the stack trace.
                            Timber.e("%s error 105", e.toString())
                            e.printStackTrace()
                            showErrorToastLongIfCan(this, getString(R.string.logging_failed))
                        } catch (e: AuthenticatorException) {
                            Timber.e("%s error 106", e.toString())
                            showErrorToastLongIfCan(this, getString(R.string.logging_failed))
                        } catch (e: IOException) {
                            Timber.e("%s error 107", e.toString())
                            e.printStackTrace()
                            showErrorToastLongIfCan(this, getString(R.string.logging_failed))
                        }
                    }, null
                )
            }
        }
    }

    /**
     * Adds the email and phone of the stored user profile to the token data and passes everything
     * to loginGoogleAccount. The token secret is always null from both callers.
     */
    private fun refresh(
        provider: LoginProvider,
        providerToken: String,
        providerTokenSecret: String?,
        providerRefreshToken: String?,
        providerExpire: Long
    ) { // provider should be google
        val userProfile = getCurrentUser(this)
        loginViewModel.loginGoogleAccount(
            provider,
            providerToken,
            providerTokenSecret,
            providerRefreshToken,
            providerExpire,
            userProfile.email,
            userProfile.phone
        )
    }

}
