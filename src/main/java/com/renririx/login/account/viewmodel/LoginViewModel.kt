/*
 * Runs account sign-in for the UI. Each login method launches a repository flow in viewModelScope
 * and sends every emitted ApiResult to a handler, which republishes it on that method's own
 * StateFlow; both login states stay null until the first result arrives. On success the handlers
 * store the access and refresh tokens and call startSyncing, and the quick path also updates and
 * saves the current user. From construction until onCleared, the unique work named "SYNC_DATA" is
 * observed and its WorkInfo list is mirrored into syncingWorkInfo.
 */
package com.renririx.login.account.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.authorisation.AuthRepository
import com.renririx.login.network.common.token.ITokenManager
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.network.gson.UserAuth
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.LoginProvider
import com.renririx.login.utils.copyToUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    private val authRepository = AuthRepository(application)
    private val tokenManager: ITokenManager = TokenManager(application)
    private val workManager: WorkManager = WorkManager.getInstance(application)

    // WorkInfo Flow
    private val _syncingWorkInfo = MutableStateFlow<List<WorkInfo>>(emptyList())
    val syncingWorkInfo: StateFlow<List<WorkInfo>> = _syncingWorkInfo.asStateFlow()

    // Account Login State Flow
    private val _accountLoginState =
        MutableStateFlow<ApiResult<UserAuth>?>(null)
    val accountLoginState: StateFlow<ApiResult<UserAuth>?> = _accountLoginState.asStateFlow()

    private val _accountQuickLoginState =
        MutableStateFlow<ApiResult<UserAuth>?>(null)
    val accountQuickLoginState: StateFlow<ApiResult<UserAuth>?> =
        _accountQuickLoginState.asStateFlow()

    private val syncingWorkInfoLiveData =
        workManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")
    /**
     * A null list from LiveData is published as an empty list, so collectors never see null.
     */
    private val syncingWorkInfoObserver = Observer<List<WorkInfo>> { workInfoList ->
        _syncingWorkInfo.value = workInfoList ?: emptyList()
    }

    init {
        // Mirror the state of the unique sync work into the flow
        syncingWorkInfoLiveData.observeForever(syncingWorkInfoObserver)
    }

    override fun onCleared() {
        // observeForever has no lifecycle owner, so the observer must be removed here, or it keeps
        // receiving updates after the ViewModel is gone.
        syncingWorkInfoLiveData.removeObserver(syncingWorkInfoObserver)
        super.onCleared()
    }

    fun loginAccount(
        login: String,
        password: String
    ) {
        // Each call starts a new coroutine, so repeated calls collect at the same time and both
        // write accountLoginState. Collection is cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            authRepository
                .logIn(
                    login = login,
                    password = password
                ).collect { result ->
                    handleLoginResult(result)
                }
        }
    }


     fun loginGoogleAccount(
         provider: LoginProvider,
         providerToken: String,
         providerTokenSecret: String?,
         providerRefreshToken: String?,
         providerTokenExpire: Long,
         email: String,
         phone: String?
    ) {
        // The email is captured here as well as passed on, because the success handler writes it
        // onto the stored user.
        viewModelScope.launch {
            authRepository
                .logInQuick(
                    provider,
                    providerToken,
                    providerTokenSecret,
                    providerRefreshToken,
                    providerTokenExpire,
                    email,
                    phone,
                ).collect { result ->
                    handleQuickLoginResult(email, result)
                }
        }
    }

    /**
     * NOCONNECTION and LOADING are replaced by fresh results that carry no data. ERROR keeps only
     * the error code.
     */
    private fun handleLoginResult(result: ApiResult<UserAuth>) {
        when (result.status) {
            ResourceStatus.NOCONNECTION -> {
                _accountLoginState.value =
                    ApiResult.noConnection<UserAuth>()
            }

            ResourceStatus.LOADING -> {
                _accountLoginState.value =
                    ApiResult.loading<UserAuth>()
            }

            ResourceStatus.SUCCESS -> {
                // Tokens are stored only when data is present, but syncing starts and success is
                // published either way.
                result.data?.let {
                    tokenManager.accessToken = it.accessToken
                    tokenManager.refreshToken = it.refreshToken
                }
                // Called before the success state is published, so observers see success only
                // after startSyncing has returned.
                workManager.startSyncing()
                _accountLoginState.value =
                    ApiResult.success(result.data)
            }

            ResourceStatus.ERROR -> {
                // An ERROR result must carry an errorCode; if it is null, the non-null assertion
                // throws inside the coroutine.
                _accountLoginState.value =
                    ApiResult.error(result.errorCode!!, null)
            }
        }
    }

    private fun handleQuickLoginResult(email: String, result: ApiResult<UserAuth>) {
        when (result.status) {
            ResourceStatus.NOCONNECTION -> {
                _accountQuickLoginState.value =
                    ApiResult.noConnection<UserAuth>()
            }

            ResourceStatus.LOADING -> {
                _accountQuickLoginState.value =
                    ApiResult.loading<UserAuth>()
            }

            ResourceStatus.SUCCESS -> {
                result.data?.let {
                    // The email is assigned before copyToUser runs, so anything copyToUser writes
                    // is applied over it. The user is saved only after the tokens are stored.
                    val user = getCurrentUser(getApplication())
                    user.apply {
                        this.email = email
                    }
                    copyToUser(it, user)
                    tokenManager.accessToken = it.accessToken
                    tokenManager.refreshToken = it.refreshToken
                    user.save()
                }
                workManager.startSyncing()
                _accountQuickLoginState.value =
                    ApiResult.success(result.data)
            }

            ResourceStatus.ERROR -> {
                // The same rule applies here: an ERROR result without an errorCode throws.
                _accountQuickLoginState.value =
                    ApiResult.error(result.errorCode!!, null)
            }
        }
    }
}
