/*
 * Extension helpers that call a callback only when an ApiResult has one particular status. Calling
 * several helpers on the same result runs at most one callback. JvmName makes Java callers see the
 * functions on class ApiResultKt.
 */
@file:JvmName("ApiResultKt")

package com.renririx.login.network

fun <T> ApiResult<T>.doIfNoConnection(callback: () -> Unit) {
    if(this.status == ResourceStatus.NOCONNECTION){
        callback.invoke()
    }
}

fun <T> ApiResult<T>.doIfLoading(callback: () -> Unit) {
    if(this.status == ResourceStatus.LOADING){
        callback.invoke()
    }
}

fun <T> ApiResult<T?>.doIfError(callback: (errorCode: Int?) -> Unit) {
    if(this.status == ResourceStatus.ERROR){
        callback.invoke(this.errorCode)
    }
}

fun <T> ApiResult<T?>.doIfSuccess(callback: (data: T?) -> Unit) {
    if(this.status == ResourceStatus.SUCCESS){
        callback.invoke(this.data)
    }
}
