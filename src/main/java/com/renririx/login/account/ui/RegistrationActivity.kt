/*
 * Runs one form in two modes: a new-account form for guests and an account-details editor for
 * users who are already logged in. onCreate fixes the mode from FirsteAppLogin.isLoggedIn(), binds
 * the view model's register and update states to a loading dialog and toasts, and gives the
 * complete button either register() or saveChanges(). onResume registers text watchers that copy
 * each field into registrationViewModel. It also registers focus listeners that attach the
 * validation observers the first time a field gains focus, and loads the stored user once. Both
 * submit paths first pass the optional URL checks in isAllGood and then build a UserModel through
 * obtainUserData. For guests, the install referrer and the device's first account email are read
 * to prefill and tag the registration.
 */
package com.renririx.login.account.ui

import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.account.viewmodel.RegistrationViewModel
import com.renririx.login.database.UserProfileModel
import com.renririx.login.database.models.UserModel
import com.renririx.login.databinding.ActivityRegistrationFormBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.common.token.ITokenManager
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.utils.LocaleUtils
import com.renririx.login.utils.ValidationCodes
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.firsteprefs.IFirstePrefs
import com.renririx.login.utils.errorBackground
import com.renririx.login.utils.focusedBackground
import com.renririx.login.utils.gone
import com.renririx.login.utils.hideKeyboard
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.showMessageToastLongIfCan
import com.renririx.login.utils.showProperHint
import com.renririx.login.utils.showView
import com.renririx.login.utils.convertToColorSpanFromEnd
import com.renririx.login.utils.getSpinnerAdapter
import com.renririx.login.utils.getAccountsEmails
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.isLoggedInQuick
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.googleapis.extensions.android.accounts.GoogleAccountManager
import timber.log.Timber
import java.io.IOException

/**
 * Screen for registering a new account or editing the current one. Field state lives partly in the
 * views and partly in registrationViewModel, which the text watchers keep in step.
 */
class RegistrationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRegistrationFormBinding
    private lateinit var firstePrefs: IFirstePrefs
    private lateinit var tokenManager: ITokenManager
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var accountManager: GoogleAccountManager
    /**
     * Counts auth-token callbacks in logIn; a retry is scheduled only while this stays below 2.
     */
    private var loginTry: Int = 0
    /**
     * Install referrer string, set only when the referrer query returns OK and the string lacks
     * "google"; otherwise it stays null and register() passes null on.
     */
    var userRefferer: String? = null
    private val registrationViewModel by viewModels<RegistrationViewModel>()
    /**
     * The isObserving flags make sure each validation LiveData is observed at most once, even
     * though focus listeners fire on every focus change.
     */
    private var isObservingPswd = false
    private var isObservingFirstName = false
    private var isObservingLastName = false
    private var isObservingEmail = false
    private var isObservingPhone = false
    /**
     * Chooses between edit mode (true) and registration mode (false); it is read once in onCreate
     * and never updated afterwards.
     */
    private var isUserLoggedIn = false
    /**
     * True when the current user's last login provider has a non-empty name; it switches which
     * validation state drives the complete button.
     */
    private var isUserQuickLoggedIn = false
    /**
     * Read from the KEY_SHOW_GEMS extra. When set, it shows the earn-gem caption and suppresses
     * both autoFill and setUser.
     */
    private var isShowGems = false
    /**
     * userFirstName and userLastName are filled only by the getUserName profile callback.
     */
    private var userFirstName = ""
    private var userLastName = ""
    /**
     * Email remembered by logIn so that logInOnceMoreIfNeeded can retry with the same account.
     */
    private var tmpEmail = ""
    /**
     * Guards setUser in onResume so stored values are loaded once and a later resume does not
     * overwrite what the user typed.
     */
    private var isUserSet = false
    /**
     * Caches the OAuth access token between logIn calls; once it is set, logIn skips the token
     * request.
     */
    private val credential = GoogleCredential()
    /**
     * Spinner positions index straight into this list, so saveChanges and setUser depend on it
     * matching the adapter built in onCreate.
     */
    private var allCountries: List<String> = emptyList()

    /**
     * Builds the layout, chooses the mode, wires the state observers and installs the submit
     * handler that fits the mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing lets content sit under the system bars, so the root gets top and
        // bottom padding equal to the status bar and navigation bar heights.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val statusBarHeight = systemBars.top
            val navBarHeight = systemBars.bottom
            v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, navBarHeight)
            // Consuming the insets stops child views from applying the same padding a second time.
            WindowInsetsCompat.CONSUMED
        }

        // The mode is decided here, before any listener is installed, because the action bar
        // title, the country row and the button handler all branch on it.
        isUserLoggedIn = FirsteAppLogin.isLoggedIn()
        isShowGems = intent.getBooleanExtra("KEY_SHOW_GEMS", false)
        firstePrefs = FirstePrefs(this)
        tokenManager = TokenManager(this)
        hideKeyboard(this)
        accountManager = GoogleAccountManager(this)
        loadingDialog = LoadingDialog(this)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true)
            if (isUserLoggedIn) {
                actionBar.setTitle(R.string.reg_scr_label_account_details);
            } else {
                actionBar.setTitle(R.string.reg_scr_label_new_account);
            }
        }

        // Maps registration progress to UI. LOADING shows the dialog, while ERROR and SUCCESS
        // dismiss it; NOCONNECTION only shows a toast and leaves any open dialog as it is.
        registrationViewModel.accountRegisterState.observe(this) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            }
            if (state.status == ResourceStatus.ERROR) {
                val errorCode = state.errorCode
                loadingDialog.dismiss()
                if (errorCode != null) {
                    // An error code with no matching message yields null, and then no toast is
                    // shown.
                    val errStr = NetworkErrorUtils.getProperErrorMessage(errorCode, this)
                    if (errStr != null) {
                        showErrorToastLongIfCan(this, errStr)
                    }
                }
            }
            if (state.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_account_registration))
                loadingDialog.show()
            }
            if (state.status == ResourceStatus.SUCCESS) {
                loadingDialog.dismiss()
                FirsteAppLogin.viewMainActivityAfterLogin(this, true)
                showMessageToastLongIfCan(this, getString(R.string.msg_info_user_registered))
            }
        }
        // Same mapping for account updates. On success the fields are reloaded from the stored
        // user through setUser and the screen closes.
        registrationViewModel.accountUpdateState.observe(this) { state ->
            if (state.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(this, getString(R.string.msg_error_connection_no_internet))
            }
            if (state.status == ResourceStatus.ERROR) {
                val errorCode = state.errorCode
                loadingDialog.dismiss()
                if (errorCode != null) {
                    val errStr = NetworkErrorUtils.getProperErrorMessage(errorCode, this)
                    if (errStr != null) {
                        showErrorToastLongIfCan(this, errStr)
                    }
                }
            }
            if (state.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.msg_info_account_updating))
                loadingDialog.show()
            }
            if (state.status == ResourceStatus.SUCCESS) {
                loadingDialog.dismiss()
                setUser()
                showMessageToastLongIfCan(this, getString(R.string.msg_info_user_updated))
                finish()
            }
        }

        // The country picker is shown only in edit mode; register() never reads the spinner, so a
        // new account is sent without a country.
        if (isUserLoggedIn) {
            show(binding.countryLayout)
            show(binding.registrationGroupCountryTitle)
        } else {
            gone(binding.countryLayout)
            gone(binding.registrationGroupCountryTitle)
        }

        // Null-safe read: a missing lastLoginProvider gives null, which counts as not
        // quick-logged-in.
        val lastLoginProviderName = FirsteAppLogin.getCurrentUser().lastLoginProvider?.name
        // The result is true exactly when the provider name is non-null and non-empty.
        isUserQuickLoggedIn =
            if (lastLoginProviderName.isNullOrEmpty()) false else !lastLoginProviderName.isEmpty()

        // Quick-logged-in users in edit mode start with empty password fields, and the button
        // follows validationQuickLoggedState instead of validationState.
        if (isUserLoggedIn && isUserQuickLoggedIn) {
            binding.registrationFieldPassword.setText(null)
            binding.registrationFieldPasswordConfirm.setText(null)
            registrationViewModel.validationQuickLoggedState.observe(this, Observer {
                binding.btnRegistrationComplete.isEnabled = it
            })
        } else {
            registrationViewModel.validationState.observe(this, Observer {
                binding.btnRegistrationComplete.isEnabled = it
            })
        }

        // The adapter is built from the same list that saveChanges and setUser index into, which
        // keeps spinner positions and list indices aligned.
        allCountries = LocaleUtils.getAllCountries()
        binding.spCountries.adapter = getSpinnerAdapter(this, allCountries)

        // In edit mode the button becomes "save changes" and runs saveChanges once the URL checks
        // pass.
        if (isUserLoggedIn) {
            binding.btnRegistrationComplete.text = resources.getString(R.string.save_change)
            binding.btnRegistrationComplete.setOnClickListener {
                if (isAllGood()) {
                    saveChanges()
                }
            }
        } else {
            // The referrer query is asynchronous, so userRefferer is set only if the OK callback
            // arrives before the user taps the button.
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {

                override fun onInstallReferrerSetupFinished(responseCode: Int) {

                    when (responseCode) {
                        // The connection is ended only in this branch; the other response codes
                        // leave the client as it is.
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            val response: ReferrerDetails = referrerClient.installReferrer
                            val referrerUrl = response.installReferrer

                            // Any referrer string that contains "google" is ignored and leaves
                            // userRefferer null.
                            if (!referrerUrl.contains("google")) {
                                userRefferer = referrerUrl
                            }
                            referrerClient.endConnection()
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app.
                        }

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection couldn't be established.
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {}
            })

            // Autofill from device accounts runs only when the gem caption is not being shown.
            if (!isShowGems) {
                autoFill()
            }

            Timber.d("is first launch")
            // In registration mode the button runs register() after the same URL checks used in
            // edit mode.
            binding.btnRegistrationComplete.setOnClickListener {
                if (isAllGood()) {
                    register()
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog so it is not left attached to a window that is being destroyed.
     */
    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Refreshes the hints, attaches text watchers and focus listeners, and loads the stored user
     * on the first resume only.
     */
    override fun onResume() {
        super.onResume()
        // Each showProperHint call gets the field's emptiness, so the hint state matches any text
        // restored before resume.
        binding.registrationFirstNameInput.showProperHint(
            binding.registrationFieldFirstName.text.isNullOrEmpty(),
            getString(R.string.reg_scr_hint_first_name)
        )

        binding.registrationLastNameInput.showProperHint(
            binding.registrationFieldLastName.text.isNullOrEmpty(),
            getString(R.string.reg_scr_hint_last_name)
        )
        binding.registrationEmailInput.showProperHint(
            binding.registrationFieldEmail.text.isNullOrEmpty(),
            getString(R.string.reg_scr_hint_email)
        )
        binding.registrationPhoneInput.showProperHint(
            binding.registrationFieldPhone.text.isNullOrEmpty(),
            getString(R.string.reg_scr_hint_phone)
        )

        binding.registrationPasswordInput.showProperHint(
            binding.registrationFieldPassword.text.isNullOrEmpty(),
            getString(R.string.reg_scr_hint_password)
        )
        binding.registrationPasswordConfirmInput.showProperHint(
            binding.registrationFieldPasswordConfirm.text.isNullOrEmpty(),
            getString(R.string.reg_scr_hint_password_confirm)
        )

        // Each keystroke copies the first name into the view model and updates the floating hint
        // from whether the text is empty.
        binding.registrationFieldFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registrationViewModel.firstName = s.toString()
                binding.registrationFirstNameInput.showProperHint(
                    s.isNullOrEmpty(),
                    getString(R.string.reg_scr_hint_first_name)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // A second watcher writes the same value again once the edit has been applied.
        binding.registrationFieldFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                registrationViewModel.firstName = s.toString()
            }
        })

        binding.registrationFieldLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registrationViewModel.lastName = s.toString()
                binding.registrationLastNameInput.showProperHint(
                    s.isNullOrEmpty(),
                    getString(R.string.reg_scr_hint_last_name)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.registrationFieldLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                registrationViewModel.lastName = s.toString()
            }
        })

        // Both password values are refreshed together, whichever field changed, so the view model
        // always holds the current pair for its match check.
        binding.registrationFieldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registrationViewModel.password = s.toString()
                registrationViewModel.passwordConfirm = binding.registrationFieldPasswordConfirm.text.toString()
                binding.registrationPasswordInput.showProperHint(
                    s.isNullOrEmpty(),
                    getString(R.string.reg_scr_hint_password)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // This mirrors the password watcher, with the roles of the two fields swapped.
        binding.registrationFieldPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registrationViewModel.password = binding.registrationFieldPassword.text.toString()
                registrationViewModel.passwordConfirm = s.toString()
                binding.registrationPasswordConfirmInput.showProperHint(
                    s.isNullOrEmpty(),
                    getString(R.string.reg_scr_hint_password_confirm)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Keeps registrationViewModel.email in step with the field and toggles its hint.
        binding.registrationFieldEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registrationViewModel.email = s.toString()
                binding.registrationEmailInput.showProperHint(
                    s.isNullOrEmpty(),
                    getString(R.string.reg_scr_hint_email)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.registrationFieldEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                registrationViewModel.email = s.toString()
            }
        })

        // The phone field has only this one watcher, which sets the phone value and the hint.
        binding.registrationFieldPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                registrationViewModel.phone = s.toString()
                binding.registrationPhoneInput.showProperHint(
                    s.isNullOrEmpty(),
                    getString(R.string.reg_scr_hint_phone)
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The earn-gem caption is styled here and is visible only when isShowGems is set.
        binding.earnGemTitle.text = getString(R.string.reg_scr_caption_earn_one_gem).convertToColorSpanFromEnd(5, resources.getColor(R.color.colorMediumSeaGreen, null));
        binding.earnGemTitle.showView(isShowGems)
        // On the first focus change the first-name validity observer is attached, so errors appear
        // only after the user has touched the field. Every focus change then redraws the
        // background from the error and focus state.
        binding.registrationFieldFirstName.setOnFocusChangeListener { _, hasFocus ->
            if (!isObservingFirstName) {
                isObservingFirstName = true
                registrationViewModel.isFirstNameValid().observe(this, Observer {
                    // Only EmptyValue produces an error message; any other code clears the error.
                    if (it == ValidationCodes.EmptyValue.code) binding.registrationFieldFirstName.setError(
                        getString(R.string.msg_error_validation_empty_field), null
                    ) else binding.registrationFieldFirstName.setError(null)
                    binding.registrationFieldFirstNameLayout
                        .errorBackground(
                            binding.registrationFieldFirstName.error != null,
                            binding.registrationFieldFirstName.hasFocus()
                        )
                })
            }
            binding.registrationFieldFirstNameLayout
                .errorBackground(
                    binding.registrationFieldFirstName.error != null, hasFocus
                )
        }

        // Same pattern for the last name, with its own observing flag.
        binding.registrationFieldLastName.setOnFocusChangeListener { _, hasFocus ->
            if (!isObservingLastName) {
                isObservingLastName = true
                registrationViewModel.isLastNameValid().observe(this, Observer {
                    if (it == ValidationCodes.EmptyValue.code) binding.registrationFieldLastName.setError(
                        getString(R.string.msg_error_validation_empty_field), null
                    ) else binding.registrationFieldLastName.setError(null)
                    binding.registrationFieldLastNameLayout
                        .errorBackground(
                            binding.registrationFieldLastName.error != null,
                            binding.registrationFieldLastName.hasFocus()
                        )
                })
            }
            binding.registrationFieldLastNameLayout
                .errorBackground(
                    binding.registrationFieldLastName.error != null, hasFocus
                )
        }

        // The email observer maps EmptyValue and NotEmail to their messages and clears the error
        // for any other code.
        binding.registrationFieldEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!isObservingEmail) {
                isObservingEmail = true
                registrationViewModel.isEmailValid().observe(this, Observer {
                    if (it == ValidationCodes.EmptyValue.code) binding.registrationFieldEmail.setError(
                        getString(R.string.msg_error_validation_empty_field), null
                    )
                    else if (it == ValidationCodes.NotEmail.code) binding.registrationFieldEmail.setError(
                        getString(R.string.msg_error_validation_wrong_email), null
                    )
                    else binding.registrationFieldEmail.setError(null)
                    binding.registrationFieldEmailLayout
                        .errorBackground(
                            binding.registrationFieldEmail.error != null,
                            binding.registrationFieldEmail.hasFocus()
                        )
                })
            }
            binding.registrationFieldEmailLayout
                .errorBackground(
                    binding.registrationFieldEmail.error != null, hasFocus
                )
        }

        // The phone observer maps EmptyValue, NotPhone and TooShort to separate messages and
        // clears the error for any other code.
        binding.registrationFieldPhone.setOnFocusChangeListener { _, hasFocus ->
            if (!isObservingPhone) {
                isObservingPhone = true
                registrationViewModel.isPhoneValid().observe(this, Observer {
                    if (it == ValidationCodes.EmptyValue.code) binding.registrationFieldPhone.setError(
                        getString(R.string.msg_error_validation_empty_field), null
                    )
                    else if (it == ValidationCodes.NotPhone.code) binding.registrationFieldPhone.setError(
                        getString(R.string.msg_error_validation_wrong_phone_number), null
                    )
                    else if (it == ValidationCodes.TooShort.code) binding.registrationFieldPhone.setError(
                        getString(R.string.msg_error_validation_too_short_phone_number), null
                    )
                    else binding.registrationFieldPhone.setError(null)
                    binding.registrationFieldPhoneLayout
                        .errorBackground(
                            binding.registrationFieldPhone.error != null,
                            binding.registrationFieldPhone.hasFocus()
                        )
                })
            }
            binding.registrationFieldPhoneLayout
                .errorBackground(
                    binding.registrationFieldPhone.error != null, hasFocus
                )
        }

        // Both password fields share isObservingPswd, so whichever field gains focus first
        // attaches the observers for both.
        binding.registrationFieldPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!isObservingPswd) {
                initPasswordObserving()
            }
            binding.registrationFieldPasswordLayout
                .errorBackground(
                    binding.registrationFieldPassword.error != null, hasFocus
                )
        }

        binding.registrationFieldPasswordConfirm.setOnFocusChangeListener { _, hasFocus ->
            if (!isObservingPswd) {
                initPasswordObserving()
            }
            binding.registrationFieldPasswordConfirmLayout
                .errorBackground(
                    binding.registrationFieldPasswordConfirm.error != null, hasFocus
                )
        }

        // The nickname, login and link fields get only a focus highlight; the link fields are
        // checked at submit time in isAllGood.
        binding.registrationFieldNickName.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldNickNameLayout
                .focusedBackground(hasFocus)
        }

        binding.registrationFieldLogin.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldLoginLayout
                .focusedBackground(hasFocus)
        }

        binding.registrationWebSiteLink.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldWebSiteLinkLayout
                .focusedBackground(hasFocus)
        }

        binding.registrationFacebookLink.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldFacebookLinkLayout
                .focusedBackground(hasFocus)
        }

        binding.registrationInstagramLink.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldInstagramLinkLayout
                .focusedBackground(hasFocus)
        }

        binding.registrationTwitterLink.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldTwitterLinkLayout
                .focusedBackground(hasFocus)
        }

        binding.registrationYouTubeLink.setOnFocusChangeListener { _, hasFocus ->
            binding.registrationFieldYouTubeLinkLayout
                .focusedBackground(hasFocus)
        }
        // setUser runs on the first resume only; later resumes keep what the user typed.
        if (!isUserSet) {
            isUserSet = true
            setUser()
        }
    }

    /**
     * The action-bar home arrow closes the screen without saving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reads every form field and writes the values onto the user object returned by
     * FirsteAppLogin.getCurrentUser(), which it then returns. The country is not set here.
     */
    private fun obtainUserData(): UserModel {
        val userEmail = binding.registrationFieldEmail.text.toString()
        var userLogin = binding.registrationFieldLogin.text.toString()
        val userFirstName = binding.registrationFieldFirstName.text.toString()
        val userSecondName = binding.registrationFieldLastName.text.toString()
        val userNickName = binding.registrationFieldNickName.text.toString()
        val userPhone = binding.registrationFieldPhone.text.toString()
        val userPassword = binding.registrationFieldPassword.text.toString()
        val userWebsiteUrl = binding.registrationWebSiteLink.text.toString()
        val userFacebook = binding.registrationFacebookLink.text.toString()
        val userTwitter = binding.registrationTwitterLink.text.toString()
        val userInstagram = binding.registrationInstagramLink.text.toString()
        val userYouTube = binding.registrationYouTubeLink.text.toString()

        // An empty login becomes the part of the email before the first "@". Input with no "@" is
        // used whole, and an empty email gives an empty login.
        if (userLogin.isEmpty()) {
            userLogin = userEmail.split("@".toRegex()).toTypedArray()[0]
            // The derived login is written back into the field so the user sees what will be
            // submitted.
            binding.registrationFieldLogin.setText(userLogin)
            Timber.d("userLogin $userLogin")
        }
        return FirsteAppLogin.getCurrentUser().apply {
            email = userEmail
            loginName = userLogin
            this.firstName = userFirstName
            this.lastName = userSecondName
            nickName = userNickName
            phone = userPhone
            password = userPassword
            webSiteUrl = userWebsiteUrl
            facebookUrl = userFacebook
            instagramUrl = userInstagram
            twitterUrl = userTwitter
            youtubeUrl = userYouTube
        }
    }

    /**
     * Attaches observers to both password validity LiveData objects; the flag is set only
     * afterwards.
     */
    private fun initPasswordObserving() {
        Timber.d("initPasswordObserving is on")
        registrationViewModel.isPasswordValid().observe(this, Observer {
            if (it == ValidationCodes.EmptyValue.code) binding.registrationFieldPassword.setError(
                getString(R.string.msg_error_validation_empty_field), null
            )
            else if (it == ValidationCodes.NotEqual.code) binding.registrationFieldPassword.setError(
                getString(R.string.msg_error_validation_passwords_not_match), null
            )
            else binding.registrationFieldPassword.setError(null)
            // For quick-logged-in users the button is re-enabled only when neither password field
            // shows an error. This overrides the latest value from validationQuickLoggedState.
            if (isUserQuickLoggedIn) {
                binding.btnRegistrationComplete.isEnabled =
                    binding.registrationFieldPasswordConfirm.error == null
                            && binding.registrationFieldPassword.error == null
            }
            binding.registrationFieldPasswordLayout
                .errorBackground(
                    binding.registrationFieldPassword.error != null,
                    binding.registrationFieldPassword.hasFocus()
                )
        })
        // The confirm-field observer uses the same code-to-message mapping and the same button
        // rule.
        registrationViewModel.isPasswordConfirmValid().observe(this, Observer {
            if (it == ValidationCodes.EmptyValue.code) binding.registrationFieldPasswordConfirm.setError(
                getString(R.string.msg_error_validation_empty_field), null
            )
            else if (it == ValidationCodes.NotEqual.code) binding.registrationFieldPasswordConfirm.setError(
                getString(R.string.msg_error_validation_passwords_not_match), null
            )
            else binding.registrationFieldPasswordConfirm.setError(null)
            if (isUserQuickLoggedIn) {
                binding.btnRegistrationComplete.isEnabled =
                    binding.registrationFieldPasswordConfirm.error == null
                            && binding.registrationFieldPassword.error == null
            }
            binding.registrationFieldPasswordConfirmLayout
                .errorBackground(
                    binding.registrationFieldPasswordConfirm.error != null,
                    binding.registrationFieldPasswordConfirm.hasFocus()
                )
        })
        // Set after both observers are attached, so neither focus listener attaches them again.
        isObservingPswd = true
    }

    /**
     * Saves edits. The user object carries the country code when it goes to updateAccount and the
     * country name when it is saved locally.
     */
    private fun saveChanges() {
        val user = obtainUserData()
        val selectedPos = binding.spCountries.selectedItemPosition
        // The spinner position indexes allCountries directly; the adapter was built from that same
        // list.
        val countryName = allCountries[selectedPos]
        user.country = LocaleUtils.getCodeByCountry(countryName)
        // The current user id and email are stored in prefs before the update request is made.
        firstePrefs.setCurrentUserID(user.id, user.email)
        registrationViewModel.updateAccount(user)
        // The country is switched back to the display name after updateAccount, just before the
        // local save.
        user.country = countryName
        user.save()
    }

    /**
     * Submits the form as a new account together with whatever referrer has arrived so far, which
     * may be null.
     */
    fun register() {
        val user = obtainUserData()
        registrationViewModel.registerNewAccount(user, userRefferer)
    }

    /**
     * Checks the optional link fields in a fixed order: website, Facebook, Twitter, Instagram,
     * YouTube. Empty fields pass. The first non-empty value that fails Patterns.WEB_URL gets an
     * error and focus, and the method returns false, so only one error shows at a time.
     */
    private fun isAllGood(): Boolean {
        val userWebsiteUrl = binding.registrationWebSiteLink.text.toString()
        val userFacebook = binding.registrationFacebookLink.text.toString()
        val userTwitter = binding.registrationTwitterLink.text.toString()
        val userInstagram = binding.registrationInstagramLink.text.toString()
        val userYouTube = binding.registrationYouTubeLink.text.toString()

        if (userWebsiteUrl.isNotEmpty() && !Patterns.WEB_URL.matcher(userWebsiteUrl).matches()) {
            binding.registrationWebSiteLink.error = getString(R.string.msg_error_validation_wrong_url)
            binding.registrationWebSiteLink.requestFocus()
            return false
        } else if (userFacebook.isNotEmpty() && !Patterns.WEB_URL.matcher(userFacebook).matches()) {
            binding.registrationFacebookLink.error =
                getString(R.string.msg_error_validation_wrong_url)
            binding.registrationFacebookLink.requestFocus()
            return false
        } else if (userTwitter.isNotEmpty() && !Patterns.WEB_URL.matcher(userTwitter).matches()) {
            binding.registrationTwitterLink.error =
                getString(R.string.msg_error_validation_wrong_url)
            binding.registrationTwitterLink.requestFocus()
            return false
        } else if (userInstagram.isNotEmpty() && !Patterns.WEB_URL.matcher(userInstagram).matches()) {
            binding.registrationInstagramLink.error =
                getString(R.string.msg_error_validation_wrong_url)
            binding.registrationInstagramLink.requestFocus()
            return false
        } else if (userYouTube.isNotEmpty() && !Patterns.WEB_URL.matcher(userYouTube).matches()) {
            binding.registrationYouTubeLink.error =
                getString(R.string.msg_error_validation_wrong_url)
            binding.registrationYouTubeLink.requestFocus();
            return false
        }
        return true
    }

    /**
     * Fills the form from the stored user, but only in edit mode without the gem caption. Email
     * and login are locked whenever they already have a value.
     */
    private fun setUser() {
        if (!isShowGems && isUserLoggedIn) {
            val user: UserModel = getCurrentUser(this)
            binding.registrationFieldEmail.setText(user.email)
            if (user.email.isNotEmpty()) {
                binding.registrationFieldEmail.setEnabled(false)
            }
            binding.registrationFieldLogin.setText(user.loginName)
            if (user.loginName.isNotEmpty()) {
                binding.registrationFieldLogin.setEnabled(false)
            }
            binding.registrationFieldFirstName.setText(user.firstName)
            binding.registrationFieldLastName.setText(user.lastName)
            binding.registrationFieldNickName.setText(user.nickName)
            binding.registrationFieldPhone.setText(user.phone)
            binding.registrationFieldPassword.setText(user.password)
            binding.registrationFieldPasswordConfirm.setText(user.password)
            binding.registrationWebSiteLink.setText(user.webSiteUrl)
            binding.registrationFacebookLink.setText(user.facebookUrl)
            binding.registrationTwitterLink.setText(user.twitterUrl)
            binding.registrationInstagramLink.setText(user.instagramUrl)
            binding.registrationYouTubeLink.setText(user.youtubeUrl)
            // An empty stored country falls back to the device's current country when choosing the
            // spinner position.
            val pos =
                if (user.country.isNotEmpty()) {
                    LocaleUtils.getCountryPos(allCountries, user.country)
                } else {
                    LocaleUtils.getCountryPos(allCountries, LocaleUtils.getCurrentCountry())
                }

            binding.spCountries.setSelection(pos)
        }
    }

    /**
     * Prefills email and login from the first device account email and sets the country to the
     * current locale's. With no accounts, nothing is changed.
     */
    private fun autoFill() {
        val emails = getAccountsEmails(applicationContext)
        if (emails.isNotEmpty()) {
            val userEmail = emails[0]
            binding.registrationFieldEmail.setText(userEmail)
            val userLogin =
                userEmail.split("@".toRegex()).toTypedArray()[0]
            binding.registrationFieldLogin.setText(userLogin)
            val pos = LocaleUtils.getCountryPos(allCountries, LocaleUtils.getCurrentCountry())
            binding.spCountries.setSelection(pos)
        }
    }

    /**
     * Fetches the profile for the token. The callback stores the names and sends a local broadcast
     * with action BROADCAST_GOT_NAME so listeners can react.
     */
    private fun getUserName(token: String?) {
        UserProfileModel.getUserProfile(token) { firstName, lastName ->
            userFirstName = firstName
            userLastName = lastName
            val intent = Intent()
            intent.action = "BROADCAST_GOT_NAME"
            LocalBroadcastManager.getInstance(this@RegistrationActivity).sendBroadcast(intent)
        }
    }

    /**
     * Gets a Google OAuth token for the device account with this email. It returns early when no
     * such account exists, and reuses the cached token when there is one.
     */
    private fun logIn(email: String) {

        val account = accountManager.getAccountByName(email)

        if (account == null) {
            Timber.e("Account is null")
            return
        }

        if (credential.accessToken != null) {
            getUserName(credential.accessToken)
            return
        }

        // The email is kept so that the delayed retry can call logIn again with it.
        tmpEmail = email

        accountManager
            .accountManager.getAuthToken(account, "oauth2:https://www.googleapis.com/auth/plus.me", true,
            { future ->

                var bundle: Bundle? = null
                // Each failure is logged and leaves bundle null, which ends the callback below
                // before the retry counter is touched.
                try {
                    bundle = future.result
                } catch (e: OperationCanceledException) {
                    Timber.e("%s error 105", e.toString())
                    e.printStackTrace()
                } catch (e: AuthenticatorException) {
                    Timber.e("%s error 106", e.toString())
                } catch (e: IOException) {
                    Timber.e("%s error 107", e.toString())
                    e.printStackTrace()
                }

                if (bundle == null) {
                    Timber.e("Bundle is null")
                    return@getAuthToken
                }

                // A KEY_INTENT result means the account manager needs user interaction;
                // FLAG_ACTIVITY_NEW_TASK is cleared from that intent.
                if (bundle.containsKey(AccountManager.KEY_INTENT)) {
                    val intent = bundle.getParcelable<Intent>(AccountManager.KEY_INTENT)
                    if (intent != null) {
                        intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
                    }

                } else if (bundle.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                    // The token is cached in credential, so a later logIn goes straight to
                    // getUserName.
                    val token = bundle.getString(AccountManager.KEY_AUTHTOKEN)
                    credential.accessToken = token
                    getUserName(token)
                }

                // Counts callbacks that produced a bundle. The first one brings loginTry to 1 and
                // schedules a retry; the second brings it to 2 and stops, so there is at most one
                // retry.
                loginTry++
                if (loginTry < 2) {
                    logInOnceMoreIfNeeded()
                }
            }, null)
    }

    /**
     * After 800 ms, calls logIn again with tmpEmail, but only if isLoggedInQuick reports that no
     * quick login has completed yet.
     */
    private fun logInOnceMoreIfNeeded() {
        Handler().postDelayed({
            if (!isLoggedInQuick(this@RegistrationActivity)) {
                logIn(tmpEmail)
            }
        }, 800)
    }
}
