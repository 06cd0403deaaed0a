/*
 * Clears the "share" directory, then removes files from the proto directory that no longer match a
 * database row. Each proto file name is split into a type name and a database ID. The file is kept
 * only if that class resolves and SugarRecord finds a row with that ID. Any unparseable name,
 * unknown class or failed query also leads to deletion. run does the work and counts deletions,
 * and postRun logs the count.
 */
package fi.velvotro.polarflow.data.update.task;

import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.ProtoEntity;

import files.FileProviderUtils;

import java.io.File;
import java.util.HashMap;

public class CleanInternalStorageStartUpTask implements StartupTaskRunner.StartupTask {
    private static final String TAG = "CleanInternalStorageStartUpTask";
    /**
     * Caches resolved classes by name so Class.forName runs once per distinct type name across all
     * files.
     */
    private final HashMap<String, Class<? extends ProtoEntity>> mClassMap = new HashMap<>();
    /**
     * Incremented in cleanProtoDirectory only when File.delete returns true, and read later by
     * postRun.
     */
    private int mDeleteCount = 0;

    @Override // fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner.StartupTask
    public void run() {
        long startTime = System.currentTimeMillis();
        FileProviderUtils.clearDirectory(BaseApplication.applicationContext, "share");

        cleanProtoDirectory();
        long elapsedTime = System.currentTimeMillis() - startTime;
        Logger.debug(TAG, "Cleaning took: " + elapsedTime + " ms");
    }

    @Override // fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner.StartupTask
    public void postRun() {
        Logger.debug(TAG, "Deleted " + this.mDeleteCount + " files");
    }

    private void cleanProtoDirectory() {
        File directory = new File(FileProviderUtils.getProtoDirectoryPath(BaseApplication.applicationContext));
        // A missing proto directory, or a plain file at that path, means there is nothing to
        // clean.
        if (!directory.exists() || !directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        Logger.debug(TAG, "File count in " + directory.getAbsolutePath() + ": " + files.length);

        for (File file : files) {
            if(shouldBeDeleted(file)) {
                boolean deleted = file.delete();
                Logger.debug(TAG, file.getName() + " deleted: " + deleted);
                if(deleted) {
                    mDeleteCount++;
                }
            }
        }
    }

    /**
     * Returns true, meaning delete, for anything not proven to have a row. For "a.b.Foo_12" the
     * split gives ["a.b.Foo", "12"], and the file is kept only if a.b.Foo has a row with ID 12. A
     * name such as "a.b.My_Foo_12" splits into three parts and is deleted.
     */
    private boolean shouldBeDeleted(File file) {
        // Expected format {TABLE TYPE NAME}_{DATABASE ID}
        String[] split = file.getName().split("_");
        if(split.length != 2) {
            Logger.error(TAG, "Invalid filename in proto directory: " + file.getName());
            return true;
        }

        long databaseId;
        try {
            databaseId = Long.parseLong(split[1]);
        } catch (NumberFormatException exception) {
            Logger.errorWithException(TAG, "Failed to parse database id", exception);
            return true;
        }

        Class<? extends ProtoEntity> dataType = getClassForName(split[0]);
        if(dataType == null) {
            return true;
        }

        try {
            // A count of zero means the row is gone and the file is orphaned.
            return SugarRecord.count(dataType, "ID = ?", new String[]{Long.toString(databaseId)}) == 0;
        } catch (SQLiteException sqliteException) {
            Logger.errorWithException(TAG, "Failed to execute query", sqliteException);
            return true;
        }
    }

    /**
     * Only successful lookups are cached, so an unknown name calls Class.forName again for each
     * file that carries it.
     */
    private Class<? extends ProtoEntity> getClassForName(String name) {
        Class<? extends ProtoEntity> result = mClassMap.get(name);
        if (result == null) {
            try {
                final Class<? extends ProtoEntity> cls = Class.forName(name).asSubclass(ProtoEntity.class);

                mClassMap.put(name, cls);
                result = cls;
            } catch (ClassNotFoundException cnfe) {
                Logger.errorWithException(TAG, "Could not found class " + name, cnfe);
                return null;
            }
        }

        return result;
    }
}
