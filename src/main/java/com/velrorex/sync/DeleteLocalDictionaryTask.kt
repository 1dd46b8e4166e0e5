package com.velrorex.sync

import android.content.Context
import com.velrorex.MySQLiteHelper
import com.velrorex.T9
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.langs.CustomDicFileHelper

/**
 * Deletes, off the main thread, every custom word on this device and the custom dictionary file,
 * then rebuilds T9. The copy on the server is kept.
 */
object DeleteLocalDictionaryTask {
    @JvmStatic
    fun run(context: Context) {
        val appContext = context.applicationContext
        Thread {
            MySQLiteHelper.getHelper(appContext).writableDatabase.delete(TableCustomWord.TABLE_NAME, null, null)
            CustomDicFileHelper(appContext).deleteCustomDic()
            T9.getInstance(appContext).regenerate()
        }.start()
    }
}
