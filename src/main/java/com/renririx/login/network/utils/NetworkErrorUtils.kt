/*
 * Turns network failures into integer codes, and those codes into user-facing text.
 * handleException passes Retrofit HTTP statuses through, maps timeouts and unknown hosts to
 * negative codes, and maps anything else to Int.MAX_VALUE. For 404 and 409 it first reads the
 * error body through parseApiResponseDetailMessage to pick a field-specific code.
 * getProperErrorMessage then maps a code back to a literal or resource string, and falls back to
 * an unknown-reason message. The negative ErrorCodes values cover cases the client detects itself,
 * either locally or from the body's field.
 */
package com.renririx.login.network.utils

import android.content.Context
import com.renririx.login.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic
import retrofit2.HttpException
import retrofit2.Response

object NetworkErrorUtils {

    /**
     * These are the values of the error body's field property that select a more specific code in
     * parseApiResponseDetailMessage.
     */
    private const val DETAIL_ERROR_LOGIN: String = "loginName"
    private const val DETAIL_ERROR_EMAIL: String = "email"
    private const val DETAIL_ERROR_PHONE: String = "phone"
    private const val CREDENTIALS_NOT_FOUND: String = "password"

    /**
     * Positive codes equal HTTP statuses. Negative ones are client-side and must stay distinct
     * from each other and from any real status.
     */
    enum class ErrorCodes(val code: Int) {
        SocketTimeOut(-1),
        UnknownHostException(-2),
        BadRequestException(400),
        NotFoundException(404),
        CredentialsNotFoundException(-3),
        AlreadyExistException(409),
        AlreadyExistEmailException(-4),
        AlreadyExistLoginException(-5),
        AlreadyExistPhoneException(-6),
        UnProcessableException(422),
        UpgradeRequiredException(426),
        ServerErrorException(500),
    }

    @JvmStatic
    fun parseApiResponseDetailMessage(response: Response<*>): Int? {
        // The result stays null when there is no body, the field is not recognised, or reading or
        // parsing fails, so callers fall back to the plain status.
        var error: Int? = null;
        if (response.errorBody() != null) {
            try {
                val gson = Gson()
                val apiResponse =
                    gson.fromJson(response.errorBody()!!.string(), ResponseError::class.java)
                // For example, a body whose field is "email" yields -4.
                when (apiResponse?.field) {
                    DETAIL_ERROR_LOGIN -> {
                        error = ErrorCodes.AlreadyExistLoginException.code
                    }

                    DETAIL_ERROR_EMAIL -> {
                        error = ErrorCodes.AlreadyExistEmailException.code
                    }

                    DETAIL_ERROR_PHONE -> {
                        error = ErrorCodes.AlreadyExistPhoneException.code
                    }

                    CREDENTIALS_NOT_FOUND -> {
                        error = ErrorCodes.CredentialsNotFoundException.code
                    }

                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
        return error
    }

    fun handleException(e: Exception): Int {

        return if (e is HttpException) {
            // For example, a 404 whose body names the password field returns -3, while a 404 with
            // no usable body returns 404.
            if (e.code() == ErrorCodes.NotFoundException.code) {
                val errorCode = e.response()?.let { parseApiResponseDetailMessage(it) }
                if (errorCode != null) {
                    return errorCode
                }
                return ErrorCodes.NotFoundException.code
            } else if (e.code() == ErrorCodes.AlreadyExistException.code) {
                val errorCode = e.response()?.let { parseApiResponseDetailMessage(it) }
                if (errorCode != null) {
                    return errorCode;
                }
                return ErrorCodes.AlreadyExistException.code
            } else {
                // Other HTTP statuses, such as 401 or 500, pass through unchanged.
                return e.code();
            }
        } else if (e is SocketTimeoutException) {
            return ErrorCodes.SocketTimeOut.code
        } else if (e is UnknownHostException) {
            return ErrorCodes.UnknownHostException.code
        } else {
            // Any other exception, including a plain IOException, becomes Int.MAX_VALUE, which
            // getProperErrorMessage reports as an unknown reason.
            Int.MAX_VALUE
        }
    }

    /**
     * with(code) makes this the code, so each branch compares it with an ErrorCodes value.
     * Unlisted codes such as 401 or Int.MAX_VALUE get the unknown-reason text.
     */
    fun getProperErrorMessage(code: Int, context: Context): String = with(code) {

        val errorMessage: String

        if (this == ErrorCodes.SocketTimeOut.code) {
            errorMessage = "SocketTimeOut"
        } else if (this == ErrorCodes.UnknownHostException.code) {
            errorMessage = "UnknownHostException"
        } else if (this == ErrorCodes.BadRequestException.code) {
            errorMessage = "Bad Request"
        } else if (this == ErrorCodes.NotFoundException.code) {
            errorMessage = context.getString(R.string.item_does_not_exists)
        } else if (this == ErrorCodes.CredentialsNotFoundException.code) {
            errorMessage = context.getString(R.string.msg_error_login_incorrect_credentials)
        } else if (this == ErrorCodes.AlreadyExistException.code) {
            errorMessage = context.getString(R.string.item_already_activated)
        } else if (this == ErrorCodes.AlreadyExistEmailException.code) {
            errorMessage = context.getString(R.string.msg_error_register_email_taken)
        } else if (this == ErrorCodes.AlreadyExistLoginException.code) {
            errorMessage = context.getString(R.string.msg_error_register_login_taken)
        } else if (this == ErrorCodes.AlreadyExistPhoneException.code) {
            errorMessage = context.getString(R.string.msg_error_register_phone_taken)
        } else if (this == ErrorCodes.UnProcessableException.code) {
            errorMessage = context.getString(R.string.item_payment_processing_failed)
        } else if (this == ErrorCodes.UpgradeRequiredException.code) {
            errorMessage = context.getString(R.string.update_app_request)
        } else if (this == ErrorCodes.ServerErrorException.code) {
            errorMessage = "Server Error"
        } else {
            errorMessage = context.getString(R.string.msg_error_login_unknown_reason)
        }

        errorMessage
    }

}
