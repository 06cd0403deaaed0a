/*
 * Runs at startup to remove files with no backing data: it empties the "share" directory, then
 * deletes each file in the proto directory that no longer matches a stored record. Each proto file
 * name must have the form class name, underscore, database id. `shouldBeDeleted` resolves the
 * class through `getClassForName`, which caches lookups in `mClassMap`, and then counts matching
 * rows with `SugarRecord`. `mDeleteCount` grows during `run` and is only logged by `postRun`, so
 * `postRun` reports meaningful totals only after `run` has finished.
 */
package fi.velvotro.polarflow.data;

import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner;
import files.FileProviderUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.File;
import java.util.HashMap;

public class CleanInternalStorageStartUpTask implements StartupTaskRunner.StartupTask
{
    private static final String TAG = "CleanInternalStorageStartUpTask";
    /**
     * Cache from class name to its `ProtoEntity` subclass, filled lazily; failed lookups are not
     * stored, so a missing class is looked up again for every file that names it.
     */
    private final HashMap<String, Class<? extends ProtoEntity>> mClassMap = new HashMap<>();
    /**
     * Counts only files whose `delete()` returned true, and is never reset, so a reused instance
     * keeps adding to it.
     */
    private int mDeleteCount = 0;

    public CleanInternalStorageStartUpTask()
    {
    }

    private void cleanProtoDirectory()
    {
        File root = new File(FileProviderUtils.getProtoDirectoryPath(BaseApplication.sContext));
        if (root.exists() && root.isDirectory()) {
            File[] files = root.listFiles();
            Logger.debug(TAG, (new StringBuilder()).append("File count in ").append(root.getAbsolutePath()).append(": ").append(files.length).toString());
            File[] files1 = files;
            int j = files1.length;
            for (int i = 0; i < j; i++) {
                File file = files1[i];
                // Files flagged for deletion that fail to delete are logged but not counted.
                if (shouldBeDeleted(file)) {
                    boolean success = file.delete();
                    Logger.debug(TAG, (new StringBuilder()).append(file.getName()).append(" deleted: ").append(success).toString());
                    if (success) {
                        mDeleteCount++;
                    }
                }
            }

        }
    }

    private Class<? extends ProtoEntity> getClassForName(String className)
    {
        Class clazz = (Class)mClassMap.get(className);
        if (clazz == null) {
            try {
                // The file-name prefix is treated as a fully qualified class name, and only
                // subclasses of `ProtoEntity` are accepted.
                clazz = Class.forName(className).asSubclass(ProtoEntity.class);
                mClassMap.put(className, clazz);
            } catch (ClassNotFoundException e) {
                Logger.error(TAG, (new StringBuilder()).append("Could not found class ").append(className).toString(), e);
                return null;
            }
        }
        return clazz;
    }

    private boolean shouldBeDeleted(File file)
    {
        long id;
        String parts[];
        Class<? extends ProtoEntity> clazz;
        // A name like "a.b.Foo_42" splits into {"a.b.Foo", "42"}; any extra underscore, such as in
        // "a.b.My_Foo_42", gives three parts and the file is deleted.
        parts = file.getName().split("_");
        if (parts.length != 2) {
            Logger.error(TAG, (new StringBuilder()).append("Invalid filename in proto directory: ").append(file.getName()).toString());
            // Every failure path returns true, so files that cannot be matched to a row are
            // removed rather than kept.
            return true;
        }
        try {
            id = Long.parseLong(parts[1]);
        }
        catch (NumberFormatException e) {
            Logger.error(TAG, "Failed to parse database id", e);
            return true;
        }
        clazz = getClassForName(parts[0]);
        if (clazz == null){
            return true;
        }
        try {
            // Delete the file when no database row with that id exists anymore
            return (SugarRecord.count(clazz, "ID = ?", new String[] {
                                          Long.toString(id)
                                      }) == 0L);
        } catch (SQLiteException e) {
            Logger.error(TAG, "Failed to execute query", e);
            return true;
        }

    }

    @Override
    public void postRun()
    {
        Logger.debug(TAG, (new StringBuilder()).append("Deleted ").append(mDeleteCount).append(" files").toString());
    }

    @Override
    public void run()
    {
        long start = System.currentTimeMillis();
        // The share directory is emptied before the proto scan and is not filtered by
        // `shouldBeDeleted`.
        FileProviderUtils.clearDirectory(BaseApplication.sContext, "share", new String[0]);
        cleanProtoDirectory();
        long time = System.currentTimeMillis() - start;
        Logger.debug(TAG, (new StringBuilder()).append("Cleaning took: ").append(time).append(" ms").toString());
    }
}
