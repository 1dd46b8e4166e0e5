// Stand-in for the ActiveAndroid ORM: table name, id column and @Column fields of a Model class.
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableInfo {
    private final String mTableName;
    private final String mIdName;
    final Map<Field, String> columns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        mTableName = table != null ? table.name() : type.getSimpleName();
        mIdName = table != null ? table.id() : Table.DEFAULT_ID_NAME;
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(field, column.name().isEmpty() ? field.getName() : column.name());
                }
            }
        }
    }

    public String getTableName() {
        return mTableName;
    }

    public String getIdName() {
        return mIdName;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(mIdName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<Field, String> entry : columns.entrySet()) {
            Column column = entry.getKey().getAnnotation(Column.class);
            sql.append(", ").append(entry.getValue()).append(' ').append(sqlType(entry.getKey().getType()));
            // NOT NULL is written without a conflict clause here. ActiveAndroid writes NOT NULL ON
            // CONFLICT with the column's onNullConflict action, FAIL by default, which this stub's
            // Column does not declare.
            if (column.notNull()) sql.append(" NOT NULL");
            if (column.unique()) sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict());
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        TypeSerializer serializer = Cache.getParserForType(type);
        Class<?> t = serializer != null ? serializer.getSerializedType() : type;
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || Model.class.isAssignableFrom(t)) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t.isEnum()) return "TEXT";
        throw new IllegalArgumentException("No column type for " + type.getName() + ": add a TypeSerializer");
    }
}
