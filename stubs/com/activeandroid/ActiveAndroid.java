// Replacement for ActiveAndroid (no registry serves it), written from this app's calls: opens the
// configured SQLite database and makes each Model's table on its first use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tablesMade = new HashSet<Class<?>>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Configuration configuration) {
        Context context = configuration.getContext();
        String path = context.getDatabasePath(configuration.getDatabaseName()).getPath();
        if (database != null && database.isOpen() && database.getPath().equals(path)) {
            return;
        }
        database = context.openOrCreateDatabase(configuration.getDatabaseName(), Context.MODE_PRIVATE, null);
        tablesMade.clear();
    }

    /** The open database, once the table of the given model is there. */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        // Here each model's table is made lazily on its first use. ActiveAndroid instead creates
        // every model's table when it first creates the database.
        if (tablesMade.add(type)) {
            database.execSQL(Model.createTableSql(type));
        }
        return database;
    }
}
