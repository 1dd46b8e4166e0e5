/*
 * Holds the account screen's state as two StateFlows, one for loading the user's account and one
 * for logging out. Each public method launches a coroutine in viewModelScope that collects a
 * repository flow and copies every status onto the matching flow as a new ApiResult. Both flows
 * start in the loading state before any call is made.
 */
package com.renririx.login.account.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.gson.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ViewAccountViewModel(application: Application) : AndroidViewModel(application) {
    private val accountRepository: AccountRepository = AccountRepository(getApplication())

    val userAccountDataState: StateFlow<ApiResult<User>>
        get() = _userAccountDataState

    val userAccountLogoutState: StateFlow<ApiResult<Unit>>
        get() = _userAccountLogoutState

    /**
     * Starts as loading, so a collector that subscribes before getUserAccountData is called sees
     * loading, not an empty value. The public getters above read this field only when they are
     * called, so declaring it below them causes no problem.
     */
    private val _userAccountDataState = MutableStateFlow<ApiResult<User>>(ApiResult.loading())
    private val _userAccountLogoutState = MutableStateFlow<ApiResult<Unit>>(ApiResult.loading())

    fun getUserAccountData() {
        viewModelScope.launch {
            // Each call launches a new collection. Calling again while one is running leaves both
            // writing to the same flow, so the latest emission from either one wins.
            accountRepository.getUserAccount().collectLatest { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> _userAccountDataState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING -> _userAccountDataState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> _userAccountDataState.value = ApiResult.success(result.data)
                    // Only the status and error code are carried over. Any data in the failed
                    // result is dropped.
                    ResourceStatus.ERROR -> _userAccountDataState.value = ApiResult.error(result.errorCode!!, null)
                }
            }
        }
    }

    fun logoutUserAccount() {
        viewModelScope.launch {
            // Mirrors getUserAccountData but writes to the logout flow, so the states of the two
            // requests never mix.
            accountRepository.logOut().collectLatest { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> _userAccountLogoutState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING -> _userAccountLogoutState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> _userAccountLogoutState.value = ApiResult.success(result.data)
                    ResourceStatus.ERROR -> _userAccountLogoutState.value = ApiResult.error(result.errorCode!!, null)
                }
            }
        }
    }
}
