/*
 * Copies the bundled SQLite file out of assets once, then opens the copy read-only and runs raw
 * SQL on it. Calls must go createDataBase, then openDataBase, then query, since query uses the
 * field that openDataBase sets; close releases it and allows a later reopen.
 */
package com.pritelor.sqldb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The tafsir database, bundled in assets and copied to the app's database folder on first use.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "tafsir.sqlite";
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Any existing file is kept, so the asset is copied only on first use.
        if (file.exists()) {
            return;
        }
        // The database folder may not exist yet, and FileOutputStream needs it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void openDataBase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor query(String sql) {
        // The SQL runs with no bind arguments; the caller owns the returned Cursor and closes it.
        return database.rawQuery(sql, null);
    }

    public void close() {
        if (database != null) {
            database.close();
            // Nulling the field makes a second close do nothing.
            database = null;
        }
    }
}
