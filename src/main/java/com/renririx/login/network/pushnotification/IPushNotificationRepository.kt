package com.renririx.login.network.pushnotification

import com.renririx.login.network.ApiResult
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

/**
 * Returns a Flow so callers see intermediate states as well as the final result.
 */
interface IPushNotificationRepository {

    //Sends the push notification token to server
    fun setNotificationToken(token: String): Flow<ApiResult<ArrayList<String>>>

}
