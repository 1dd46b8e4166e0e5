/*
 * Converts UserItemModel.Source to a String column by writing toString() and reads it back with
 * Source.valueOf. A null value stays null both ways.
 */
package com.renririx.login.database.serializers

import com.activeandroid.serializer.TypeSerializer
import com.renririx.login.database.models.UserItemModel

class UserItemSourceSerializer : TypeSerializer() {
    override fun getDeserializedType(): Class<*> {
        return UserItemModel.Source::class.java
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
     * valueOf receives exactly the stored text, so a value whose toString differs from the name
     * valueOf expects would not read back.
     */
    override fun deserialize(data: Any?): UserItemModel.Source? {
        data?.let {
            return UserItemModel.Source.valueOf(it as String)
        } ?: run {
            return null
        }
    }

}
