/*
 * Converts FALang.Lang to a String column and back. Serializing writes the value's toString(), and
 * deserializing passes the stored text to FALang.Lang.getLang. A null passes through unchanged in
 * both directions.
 */
package com.renririx.login.database.serializers

import com.activeandroid.serializer.TypeSerializer
import com.renririx.login.utils.FALang

class LangSerializer : TypeSerializer() {
    override fun getDeserializedType(): Class<*> {
        return FALang.Lang::class.java
    }

    override fun getSerializedType(): Class<*> {
        return String::class.java
    }

    override fun serialize(data: Any?): String? {
        data?.let {
            return data.toString()
        } ?: run {
            return null
        }
    }


    /**
     * The cast to String holds because getSerializedType declares String, so the column is read
     * back as text.
     */
    override fun deserialize(data: Any?): FALang.Lang? {
        data.let {
            if (it != null) {
                return (FALang.Lang.getLang(it as String))
            } else return null
        }
    }

}
