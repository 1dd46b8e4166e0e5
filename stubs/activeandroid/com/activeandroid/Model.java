// Stand-in for the ActiveAndroid ORM: base class of a table row, saved and loaded through its @Column fields.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.Map;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts a row without id, else updates it; returns the id (-1 when the insert failed). */
    public final Long save() {
        TableInfo info = Cache.getTableInfo(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<Field, String> column : info.columns.entrySet()) {
                put(values, column.getValue(), toSql(column.getKey().getType(), column.getKey().get(this)));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        SQLiteDatabase db = Cache.openDatabase();
        if (mId == null) {
            mId = db.insert(info.getTableName(), null, values);
        } else {
            db.update(info.getTableName(), values, info.getIdName() + "=?", new String[]{mId.toString()});
        }
        // No change notification is sent after saving. ActiveAndroid calls notifyChange on the
        // ContentResolver for the row's content URI.
        return mId;
    }

    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = Cache.getTableInfo(getClass());
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(info.getIdName()));
        try {
            for (Map.Entry<Field, String> column : info.columns.entrySet()) {
                Field field = column.getKey();
                int index = cursor.getColumnIndex(column.getValue());
                Object value = index < 0 ? null : fromSql(field.getType(), cursor, index);
                if (value != null || !field.getType().isPrimitive()) field.set(this, value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object toSql(Class<?> type, Object value) {
        TypeSerializer serializer = Cache.getParserForType(type);
        if (value == null) return null;
        if (serializer != null) return serializer.serialize(value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Model) return ((Model) value).getId();
        return value;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) values.putNull(key);
        else if (value instanceof Integer) values.put(key, (Integer) value);
        else if (value instanceof Long) values.put(key, (Long) value);
        else if (value instanceof Boolean) values.put(key, (Boolean) value);
        else if (value instanceof Float) values.put(key, (Float) value);
        else if (value instanceof Double) values.put(key, (Double) value);
        else values.put(key, value.toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromSql(Class<?> type, Cursor cursor, int index) {
        if (cursor.isNull(index)) return null;
        TypeSerializer serializer = Cache.getParserForType(type);
        Class<?> t = serializer != null ? serializer.getSerializedType() : type;
        Object value;
        if (t == int.class || t == Integer.class) value = cursor.getInt(index);
        else if (t == long.class || t == Long.class) value = cursor.getLong(index);
        else if (t == boolean.class || t == Boolean.class) value = cursor.getInt(index) != 0;
        else if (t == float.class || t == Float.class) value = cursor.getFloat(index);
        else if (t == double.class || t == Double.class) value = cursor.getDouble(index);
        else if (t.isEnum()) value = Enum.valueOf((Class) t, cursor.getString(index));
        else if (Model.class.isAssignableFrom(t)) {
            Class<? extends Model> modelType = t.asSubclass(Model.class);
            // A referenced Model is always fetched with a fresh Select, so each load gives a new
            // object. ActiveAndroid first looks the row up in its entity cache and returns the
            // instance it already loaded.
            value = new Select().from(modelType)
                    .where(Cache.getTableInfo(modelType).getIdName() + "=?", cursor.getLong(index)).executeSingle();
        } else value = cursor.getString(index);
        return serializer != null ? serializer.deserialize(value) : value;
    }
}
