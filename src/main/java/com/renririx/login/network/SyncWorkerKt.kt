package com.renririx.login.network

import timber.log.Timber

/**
 * Blocks the calling thread for one second.
 */
fun sleep() {
    try {
        // If the thread is interrupted, the exception is logged and the interrupt flag is
        // set again.
        Thread.sleep(1000, 0)
    } catch (e: InterruptedException) {
        Timber.e(e)
        Thread.currentThread().interrupt()
    }
}
