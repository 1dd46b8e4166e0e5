package com.velnenor.base.utils

import android.util.Log

/**
 * Runs an operation that may run out of memory; on OutOfMemoryError it collects garbage and tries
 * again, up to GC_TRY_COUNT times.
 */
class GCUtils private constructor() {

    fun interface MemRelatedOperation {
        fun operation()
    }

    /** After the last failed try the error is rethrown if failWithException, else only logged. */
    fun performOperationWithMemRetry(tag: String, operation: MemRelatedOperation, failWithException: Boolean) {
        for (attempt in 1..GC_TRY_COUNT) {
            try {
                operation.operation()
                return
            } catch (e: OutOfMemoryError) {
                Log.w(tag, "Out of memory, try $attempt of $GC_TRY_COUNT", e)
                if (attempt == GC_TRY_COUNT) {
                    if (failWithException) throw e
                    return
                }
                System.gc()
                Thread.sleep(GC_INTERVAL_MS)
            }
        }
    }

    companion object {
        private const val GC_TRY_COUNT = 3
        private const val GC_INTERVAL_MS = 1000L

        val instance = GCUtils()
    }
}
