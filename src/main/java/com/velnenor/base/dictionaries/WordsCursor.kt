package com.velnenor.base.dictionaries

import android.database.Cursor

/** The words of an editable dictionary, over the cursor that lists them. */
open class WordsCursor(val cursor: Cursor) {

    fun close() = cursor.close()
}
