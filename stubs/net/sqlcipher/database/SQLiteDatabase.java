// Stand-in for SQLCipher's SQLiteDatabase (net.sqlcipher.database): the registry serves
// net.zetetic:android-database-sqlcipher 4.5.4, but its Java classes call its native library (libsqlcipher.so, built
// for Android ABIs), which a JVM host can't load. It opens the file with the platform's SQLite and takes no key, so the
// database is stored unencrypted; SQLCipher's own SQL (PRAGMA key/rekey, ATTACH ... KEY, sqlcipher_export) is
// handed to SQLite as it is, where it does nothing or fails as on a file that SQLCipher can't open.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;

public final class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; the platform's SQLite needs none. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void rawExecSQL(String sql) {
        database.execSQL(sql);
    }

    public void close() {
        database.close();
    }
}
