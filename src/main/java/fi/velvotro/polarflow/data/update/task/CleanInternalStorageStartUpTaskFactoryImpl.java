package fi.velvotro.polarflow.data.update.task;

import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask;

/**
 * Hands out a new cleanup task on each call, as the task keeps its delete count and class cache
 * for one run only.
 */
public class CleanInternalStorageStartUpTaskFactoryImpl implements CleanInternalStorageStartUpTaskFactory {

    public CleanInternalStorageStartUpTaskFactoryImpl() {
    }

    @Override
    public CleanInternalStorageStartUpTask create() {
        return new CleanInternalStorageStartUpTask();
    }
}
