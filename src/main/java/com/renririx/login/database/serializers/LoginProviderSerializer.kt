/*
 * Stores LoginProvider as a String column by writing its toString() and rebuilds the value with
 * LoginProvider.parse when reading. Null values are kept as null in both directions.
 */
package com.renririx.login.database.serializers

import com.activeandroid.serializer.TypeSerializer
import com.renririx.login.utils.LoginProvider

class LoginProviderSerializer : TypeSerializer() {
    override fun getDeserializedType(): Class<*> {
        return LoginProvider::class.java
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
     * Round-trips only while parse accepts the text that toString produces, since the stored
     * column holds nothing else.
     */
    override fun deserialize(data: Any?): LoginProvider? {
        data.let {
            if (it != null) {
                return LoginProvider.parse(it as String)
            } else return null
        }
    }

}
