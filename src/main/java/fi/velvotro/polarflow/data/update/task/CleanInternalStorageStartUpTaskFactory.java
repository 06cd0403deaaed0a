/*
 * Creates CleanInternalStorageStartUpTask instances through a single no-argument method.
 */
package fi.velvotro.polarflow.data.update.task;

import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask;

public interface CleanInternalStorageStartUpTaskFactory {
    CleanInternalStorageStartUpTask create();
}
