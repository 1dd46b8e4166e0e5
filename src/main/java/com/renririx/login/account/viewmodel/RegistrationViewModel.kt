/*
 * Validates registration form fields as they are set and sends new-account and account-update
 * requests, exposing each outcome as LiveData. Each field setter runs a check that posts a
 * ValidationCodes value into its own MutableLiveData. Two MediatorLiveData objects combine those
 * codes into a single form-ready flag, one of which ignores the password fields. A register or
 * update call stores the user in currentUser, then maps the repository's result stream into
 * accountRegisterState or accountUpdateState. On success it saves that user and starts syncing.
 */
package com.renririx.login.account.viewmodel

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkManager
import com.renririx.login.database.models.UserModel
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.authorisation.AuthRepository
import com.renririx.login.network.common.token.ITokenManager
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.network.gson.UserAuth
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.utils.ValidationCodes
import com.renririx.login.utils.logInNormally

class RegistrationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A repository stream converted with asLiveData is collected only while it is an active
     * source, so a request only runs while something observes this state.
     */
    val accountRegisterState = MediatorLiveData<ApiResult<UserAuth>>()
    val accountUpdateState = MediatorLiveData<ApiResult<Unit>>()

    private val authRepository: AuthRepository
    private val accountRepository: AccountRepository
    private val tokenManager: ITokenManager

    /**
     * Shared by registration and update, and read later in the success handlers. If
     * registerNewAccount(A) is followed by updateAccount(B) before A succeeds, A's success handler
     * saves B.
     */
    private lateinit var currentUser: UserModel

    /**
     * Every code starts as EmptyValue, so both combined flags compute false when first observed.
     */
    private val _isFirstNameValid = MutableLiveData(ValidationCodes.EmptyValue.code)
    private val _isLastNameValid = MutableLiveData(ValidationCodes.EmptyValue.code)
    private val _isPasswordValid = MutableLiveData(ValidationCodes.EmptyValue.code)
    private val _isPasswordConfirmValid = MutableLiveData(ValidationCodes.EmptyValue.code)
    private val _isEmailValid = MutableLiveData(ValidationCodes.EmptyValue.code)
    private val _isPhoneValid = MutableLiveData(ValidationCodes.EmptyValue.code)

    val validationState = MediatorLiveData<Boolean>()
    /**
     * Ignores the password and password-confirm codes, so a form without password fields can still
     * become valid.
     */
    val validationQuickLoggedState = MediatorLiveData<Boolean>()

    init {
        authRepository = AuthRepository(application)
        accountRepository = AccountRepository(getApplication())
        tokenManager = TokenManager(getApplication())

        // Each source re-evaluates the whole form, so any single field change recomputes the flag
        // from all current codes.
        validationState.addSource(isFirstNameValid()) { validationState.value = isAllValidated() }
        validationState.addSource(isLastNameValid()) { validationState.value = isAllValidated() }
        validationState.addSource(isPasswordValid()) { validationState.value = isAllValidated() }
        validationState.addSource(isPasswordConfirmValid()) { validationState.value = isAllValidated() }
        validationState.addSource(isEmailValid()) { validationState.value = isAllValidated() }
        validationState.addSource(_isPhoneValid) { validationState.value = isAllValidated() }

        validationQuickLoggedState.addSource(isFirstNameValid()) { validationQuickLoggedState.value = isAllQuickLoggedValidated() }
        validationQuickLoggedState.addSource(isLastNameValid()) { validationQuickLoggedState.value = isAllQuickLoggedValidated() }
        validationQuickLoggedState.addSource(isEmailValid()) { validationQuickLoggedState.value = isAllQuickLoggedValidated() }
        validationQuickLoggedState.addSource(_isPhoneValid) { validationQuickLoggedState.value = isAllQuickLoggedValidated() }
    }

    /**
     * The user must be stored before the request starts, because the success handler reads
     * currentUser.
     */
    fun registerNewAccount(user: UserModel, referrer: String?) {
        currentUser = user
        obtainAccountRegisterState(authRepository.registerNewAccount(user, referrer).asLiveData())
    }

    fun updateAccount(user: UserModel) {
        currentUser = user
        obtainAccountUpdateState(accountRepository.updateAccount(user).asLiveData())
    }

    fun isFirstNameValid(): LiveData<Int> = _isFirstNameValid
    fun isLastNameValid(): LiveData<Int> = _isLastNameValid
    fun isPasswordValid(): LiveData<Int> = _isPasswordValid
    fun isPasswordConfirmValid(): LiveData<Int> = _isPasswordConfirmValid
    fun isEmailValid(): LiveData<Int> = _isEmailValid
    fun isPhoneValid(): LiveData<Int> = _isPhoneValid

    /**
     * Uses values already delivered to the LiveData. Because validators use postValue, a code
     * posted off the main thread counts here only after it has been dispatched.
     */
    private fun isAllValidated() =
        _isFirstNameValid.value == ValidationCodes.Success.code &&
                _isLastNameValid.value == ValidationCodes.Success.code &&
                _isPasswordValid.value == ValidationCodes.Success.code &&
                _isPasswordConfirmValid.value == ValidationCodes.Success.code &&
                _isEmailValid.value == ValidationCodes.Success.code &&
                _isPhoneValid.value == ValidationCodes.Success.code

    private fun isAllQuickLoggedValidated() =
        _isFirstNameValid.value == ValidationCodes.Success.code &&
                _isLastNameValid.value == ValidationCodes.Success.code &&
                _isEmailValid.value == ValidationCodes.Success.code &&
                _isPhoneValid.value == ValidationCodes.Success.code

    /**
     * Assigning to the field runs its validator immediately, so the UI only needs to set the
     * property.
     */
    var firstName: String = ""
        set(firstName) {
            field = firstName
            validateFirstName()
        }

    private fun validateFirstName() {
        if (firstName.isEmpty()) {
            _isFirstNameValid.postValue(ValidationCodes.EmptyValue.code)
            return
        }
        _isFirstNameValid.postValue(ValidationCodes.Success.code)
    }

    var lastName: String = ""
        set(lastName) {
            field = lastName
            validateLastName()
        }

    private fun validateLastName() {
        if (lastName.isEmpty()) {
            _isLastNameValid.postValue(ValidationCodes.EmptyValue.code)
            return
        }
        _isLastNameValid.postValue(ValidationCodes.Success.code)
    }

    var password: String = ""
        set(password) {
            field = password
            validatePassword()
        }

    var passwordConfirm: String = ""
        set(passwordConfirm) {
            field = passwordConfirm
            validatePassword()
        }

    /**
     * The checks run in order and the first failing one wins. With password "abc" and confirm "",
     * only the confirm code becomes EmptyValue and the password code keeps its previous value.
     */
    private fun validatePassword() {
        // An empty password returns before the confirm field is checked, so the confirm code is
        // left unchanged.
        if (password.isEmpty()) {
            _isPasswordValid.postValue(ValidationCodes.EmptyValue.code)
            return
        }
        if (passwordConfirm.isEmpty()) {
            _isPasswordConfirmValid.postValue(ValidationCodes.EmptyValue.code)
            return
        }
        // A mismatch marks both fields, for example "abc" against "abd", so each input can show
        // the error.
        if (password != passwordConfirm) {
            _isPasswordValid.postValue(ValidationCodes.NotEqual.code)
            _isPasswordConfirmValid.postValue(ValidationCodes.NotEqual.code)
            return
        }
        _isPasswordValid.postValue(ValidationCodes.Success.code)
        _isPasswordConfirmValid.postValue(ValidationCodes.Success.code)
    }

    var email: String = ""
        set(email) {
            field = email
            validateEmail()
        }

    private fun validateEmail() {
        if (email.isEmpty()) {
            _isEmailValid.postValue(ValidationCodes.EmptyValue.code)
            return
        }
        // Format is checked only after emptiness, so an empty string reports EmptyValue rather
        // than NotEmail.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _isEmailValid.postValue(ValidationCodes.NotEmail.code)
            return
        }
        _isEmailValid.postValue(ValidationCodes.Success.code)
    }

    var phone: String = ""
        set(phone) {
            field = phone
            validatePhone()
        }

    private fun validatePhone() {
        if (phone.isEmpty()) {
            _isPhoneValid.postValue(ValidationCodes.EmptyValue.code)
            return
        }
        if (!Patterns.PHONE.matcher(phone).matches()) {
            _isPhoneValid.postValue(ValidationCodes.NotPhone.code)
            return
        }
        // The length check runs after the pattern, so a five-character string that matches the
        // pattern gets TooShort, while one that fails the pattern gets NotPhone.
        if (phone.length < 6) {
            _isPhoneValid.postValue(ValidationCodes.TooShort.code)
            return
        }
        _isPhoneValid.postValue(ValidationCodes.Success.code)
    }

    /**
     * Each call adds a new source and never removes earlier ones, so results from earlier requests
     * keep flowing into the same state.
     */
    private fun obtainAccountRegisterState(state: LiveData<ApiResult<UserAuth>>?) {
        if (state != null) {
            accountRegisterState.addSource(state) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION ->
                        accountRegisterState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING ->
                        accountRegisterState.value = ApiResult.loading()
                    // Runs on the main thread like every MediatorLiveData callback. It saves the
                    // user first, then stores tokens and logs in, then starts sync, and only then
                    // emits success.
                    ResourceStatus.SUCCESS -> {
                        currentUser.save()
                        // Token storage and login are skipped when data is null, but sync and the
                        // success emission still happen.
                        result.data?.let { userAuth ->
                            tokenManager.accessToken = userAuth.accessToken
                            tokenManager.refreshToken = userAuth.refreshToken
                            logInNormally(
                                currentUser.email,
                                currentUser.password,
                                userAuth,
                                getApplication()
                            )
                        }
                        // Sync is started after the save and before observers are told about
                        // success.
                        WorkManager.getInstance(getApplication()).startSyncing()
                        accountRegisterState.setValue(
                            ApiResult.success(result.data)
                        )
                    }
                    // The error code is force-unwrapped, so an ERROR result without errorCode
                    // throws here. The original data is replaced with null.
                    ResourceStatus.ERROR -> {
                        accountRegisterState.setValue(
                            ApiResult.error(result.errorCode!!, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors the registration handler but has no tokens or login step, because the result carries
     * no data beyond Unit.
     */
    private fun obtainAccountUpdateState(state: LiveData<ApiResult<Unit>>?) {
        if (state != null) {
            accountUpdateState.addSource(state) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION ->
                        accountUpdateState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING ->
                        accountUpdateState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> {
                        // Saves whichever user the latest register or update call stored, not
                        // necessarily the user sent in this request.
                        currentUser.save()
                        WorkManager.getInstance(getApplication()).startSyncing()
                        accountUpdateState.setValue(
                            ApiResult.success(result.data)
                        )
                    }
                    ResourceStatus.ERROR -> {
                        accountUpdateState.setValue(
                            ApiResult.error(result.errorCode!!, null)
                        )
                    }
                }
            }
        }
    }
}
