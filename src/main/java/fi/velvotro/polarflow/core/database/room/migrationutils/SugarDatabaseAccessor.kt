/*
 * Gives migration code the SQLite database owned by the Sugar ORM context. initializeSugarDb sets
 * up that context, and getDatabase later reaches the context's database through reflection.
 */
package fi.velvotro.polarflow.core.database.room.migrationutils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.orm.SugarContext
import com.orm.SugarDb
import com.orm.util.ManifestHelper

internal object SugarDatabaseAccessor {

    private var helper: SQLiteOpenHelper? = null
    private var database: SQLiteDatabase? = null

    /**
     * getSugarDb is looked up and made accessible on every call, because it is not public in the
     * Sugar version used.
     */
    fun getDatabase(): SQLiteDatabase? {
        // Sugar 1.5 keeps getSugarDb() protected.
        val getSugarDb = SugarContext::class.java.getDeclaredMethod("getSugarDb").apply { isAccessible = true }
        // The method is invoked on the current Sugar context and the result is cast to SugarDb.
        // readableDatabase then opens the database if it is not already open.
        return (getSugarDb.invoke(SugarContext.getSugarContext()) as SugarDb).readableDatabase
    }

    fun initializeSugarDb(context: Context) {
        SugarContext.init(context)
    }

    @Suppress("EmptyFunctionBlock")
    private class SugarSQLiteOpenHelper(
        context: Context,
        cursorFactory: SQLiteDatabase.CursorFactory,
        versionNumber: Int
    ) : SQLiteOpenHelper(
        context,
        ManifestHelper.getDatabaseName(context),
        cursorFactory,
        versionNumber
    ) {
        override fun onCreate(sqLiteDatabase: SQLiteDatabase) {}
        override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, i: Int, i2: Int) {}
    }
}
