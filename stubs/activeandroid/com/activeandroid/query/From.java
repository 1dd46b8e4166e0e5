// Stand-in for the ActiveAndroid ORM: the FROM part of a Select or Delete; values go as bound arguments.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final String mVerb;
    private final Class<? extends Model> mType;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy;
    private String mLimit;

    From(String verb, Class<? extends Model> type) {
        mVerb = verb;
        mType = type;
    }

    /** Repeated calls are joined with AND. */
    public From where(String clause, Object... args) {
        mWhere.append(mWhere.length() > 0 ? " AND (" : "(").append(clause).append(')');
        for (Object arg : args) {
            // A Boolean is bound as the text true or false, while save stores booleans as
            // integers. ActiveAndroid turns a Boolean argument into 1 or 0 before binding it.
            mArgs.add(String.valueOf(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    private String toSql() {
        StringBuilder sql = new StringBuilder(mVerb).append(" FROM ")
                .append(Cache.getTableInfo(mType).getTableName());
        if (mWhere.length() > 0) sql.append(" WHERE ").append(mWhere);
        if (mOrderBy != null) sql.append(" ORDER BY ").append(mOrderBy);
        if (mLimit != null) sql.append(" LIMIT ").append(mLimit);
        return sql.toString();
    }

    /** Rows of a Select; a Delete runs and returns null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Cache.openDatabase();
        String[] args = mArgs.toArray(new String[0]);
        if (!mVerb.startsWith("SELECT")) {
            db.execSQL(toSql(), args);
            return null;
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(toSql(), args)) {
            while (cursor.moveToNext()) {
                T row = (T) mType.getDeclaredConstructor().newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = limit(1).execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
