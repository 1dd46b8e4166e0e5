/*
 * Lets the ActiveAndroid database store Date values by converting them to and from a boxed Long of
 * epoch milliseconds.
 */
package com.renririx.login.database.serializers

import com.activeandroid.serializer.TypeSerializer
import java.util.Date

/**
 * Stores a Date as its epoch milliseconds.
 */
class DateSerializer : TypeSerializer() {
    override fun getDeserializedType(): Class<*> {
        return Date::class.java
    }

    override fun getSerializedType(): Class<*> {
        return Long::class.javaObjectType
    }

    /**
     * A null date passes through as null in both directions instead of becoming zero.
     */
    override fun serialize(data: Any?): Long? {
        return (data as Date?)?.time
    }

    override fun deserialize(data: Any?): Date? {
        return (data as Long?)?.let { Date(it) }
    }
}
