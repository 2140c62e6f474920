// Replacement for ActiveAndroid (no registry serves it), written from this app's calls: which
// database ActiveAndroid.initialize opens.
package com.activeandroid;

import android.content.Context;

/**
 * Carries only a context and database name; an unset name stays null, unlike ActiveAndroid, which
 * supplies a default.
 */
public class Configuration {
    private final Context context;
    private final String databaseName;

    private Configuration(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    public Context getContext() {
        return context;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public static class Builder {
        private final Context context;
        private String databaseName;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public Configuration create() {
            return new Configuration(context, databaseName);
        }
    }
}
