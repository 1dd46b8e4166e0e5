package com.velrorex.sync

import android.content.Context
import com.velrorex.T9
import com.velrorex.dictionaries.custom.TableCustomWord
import timber.log.Timber

/**
 * Deletes, off the main thread, the custom words that came from one source (Consts.Identifiers),
 * then rebuilds T9 so they are no longer suggested.
 */
object DeleteIdentifierWordsTask {
    @JvmStatic
    fun run(context: Context, identifier: String) {
        val appContext = context.applicationContext
        Thread {
            val count = TableCustomWord.deleteWordsWithIdentifier(appContext, identifier)
            Timber.d("Deleted $count words of $identifier")
            T9.getInstance(appContext).regenerate()
        }.start()
    }
}
