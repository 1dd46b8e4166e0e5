// Stand-in for the ActiveAndroid ORM: DELETE query builder.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From("DELETE", table);
    }
}
