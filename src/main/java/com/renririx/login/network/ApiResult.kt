/*
 * Wraps the outcome of an API call as a status plus optional data and an optional error code. Each
 * factory fixes the status and fills only its fields: loading and noConnection carry neither data
 * nor a code, success carries data, and error carries a code with optional data.
 */
package com.renririx.login.network

data class ApiResult<out T>(val status: ResourceStatus, val data: T?, val errorCode: Int?) {
    companion object {

        fun <T> loading(): ApiResult<T> {
            return ApiResult(ResourceStatus.LOADING, null, null)
        }

        fun <T> success(data: T?): ApiResult<T> {
            return ApiResult(ResourceStatus.SUCCESS, data, null)
        }

        fun <T> error(errorCode: Int, data: T?): ApiResult<T> {
            return ApiResult(ResourceStatus.ERROR, data, errorCode)
        }

        fun <T> noConnection(): ApiResult<T> {
            return ApiResult(ResourceStatus.NOCONNECTION, null, null)
        }
    }
}
