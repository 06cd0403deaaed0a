// Stand-in for SQLCipher's Room open-helper factory (net.sqlcipher.database): hands on to androidx's framework
// factory over the platform's SQLite, so the passphrase is not applied and the database is stored unencrypted
// (see SQLiteDatabase beside it).
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory factory = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase, Object hook, boolean clearPassphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }
}
