// Stand-in for the ActiveAndroid ORM: SELECT * query builder.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From("SELECT *", table);
    }
}
