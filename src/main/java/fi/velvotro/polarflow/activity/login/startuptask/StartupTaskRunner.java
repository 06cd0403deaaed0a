/*
 * Runs startup tasks as an AsyncTask in two phases. doInBackground calls each task's run() on the
 * worker thread in argument order and records it. onPostExecute then calls postRun() on each
 * recorded task on the main thread, in the same order, before notifying the optional callback. The
 * tasks list carries state from the first phase to the second.
 */
package fi.velvotro.polarflow.activity.login.startuptask;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class StartupTaskRunner extends AsyncTask<StartupTaskRunner.StartupTask, Void, Void> {

    /**
     * Filled by runTasks on the worker thread and read by onTasksFinished on the main thread;
     * AsyncTask makes values written in doInBackground visible in onPostExecute.
     */
    private List<StartupTask> tasks;
    private StartupTaskCallback callback;


    @Override
    protected Void doInBackground(StartupTaskRunner.StartupTask... startupTasks) {
        return runTasks(startupTasks);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onTasksFinished(aVoid);
    }

    // Runs every task in the background and keeps it for the postRun step.
    protected Void runTasks(StartupTask... startupTasks)
    {
        tasks = new ArrayList<>();

        for (StartupTask task : startupTasks) {
            tasks.add(task);
            task.run();
        }

        return null;
    }

    /**
     * Needs runTasks to have filled tasks. With zero tasks passed, the loop is skipped and only
     * the callback runs.
     */
    protected void onTasksFinished(Void v)
    {
        for (StartupTask task : tasks) {
            task.postRun();
        }

        // With no callback set, completion is silent. The callback has to be set before the
        // background work ends to be notified.
        if (callback != null) {
            callback.onTasksCompleted();
        }
    }

    public void setCallback(StartupTaskCallback cb)
    {
        callback = cb;
    }

    public interface StartupTaskCallback {
        void onTasksCompleted();
    }

    public interface StartupTask {
        void run();
        void postRun();
    }
}
