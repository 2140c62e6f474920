// Replacement for ActiveAndroid (no registry serves it), written from this app's calls: the start
// of a query on one model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public Select all() {
        return this;
    }

    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
