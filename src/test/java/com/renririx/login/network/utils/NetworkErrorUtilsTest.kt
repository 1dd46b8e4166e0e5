/*
 * Drives real login and registration failures against the stub server and maps their error codes
 * to the app's messages, and checks that a 404 with an empty body keeps its status code.
 */
package com.renririx.login.network.utils

import com.renririx.login.AccountTestEnv
import com.renririx.login.R
import com.renririx.login.database.models.UserModel
import com.renririx.login.network.authorisation.AuthRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkErrorUtilsTest {

    @Test
    fun serverErrorsMapToTheAppsMessages() {
        val app = AccountTestEnv.start()
        AccountTestEnv.register("gus@example.com")
        val repository = AuthRepository(app)
        // A wrong password for a registered email; the last emission of the flow carries the error
        // code.
        val wrongPassword = runBlocking { repository.logIn("gus@example.com", "wrong").toList().last().errorCode!! }
        val taken = runBlocking {
            // Registering the same email a second time is expected to produce the email-taken
            // error.
            val again = UserModel().apply { email = "gus@example.com"; firstName = "G"; lastName = "H"; password = "x" }
            repository.registerNewAccount(again, null).toList().last().errorCode!!
        }

        assertEquals(app.getString(R.string.msg_error_login_incorrect_credentials), NetworkErrorUtils.getProperErrorMessage(wrongPassword, app))
        assertEquals(app.getString(R.string.msg_error_register_email_taken), NetworkErrorUtils.getProperErrorMessage(taken, app))
    }

    @Test
    fun aNotFoundWithAnEmptyBodyStaysNotFound() {
        // An empty body leaves nothing to parse, so handleException is expected to return the HTTP
        // status itself.
        val empty = Response.error<Any>(404, "".toResponseBody(null))
        assertEquals(404, NetworkErrorUtils.handleException(HttpException(empty)))
    }
}
