/*
 * Runs every StartUpTask's run() in order on the background thread. Then, on the UI thread, it
 * calls postRun() for each task in the same order and finally notifies the listener if one is set.
 */
package fi.velvotro.polarflow.activity.login;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class StartUpAsyncTask extends AsyncTask<StartUpAsyncTask.StartUpTask, Void, Void> {

    public interface StartUpTask {
        void run();

        void postRun();
    }

    public interface StartUpTasksFinishedListener {
        void onStartUpTasksFinished();
    }

    /**
     * Filled in doInBackground and read in onPostExecute. AsyncTask runs onPostExecute after
     * doInBackground returns, so the list is complete by then.
     */
    private List<StartUpTask> allTasks;
    private StartUpTasksFinishedListener startUpTasksFinishedListener;

    @Override
    protected Void doInBackground(StartUpTask... startUpTasks) {
        allTasks = new ArrayList<>();
        for (StartUpTask task : startUpTasks) {
            allTasks.add(task);
            task.run();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        for (StartUpTask task : allTasks) {
            task.postRun();
        }
        if (startUpTasksFinishedListener != null) {
            startUpTasksFinishedListener.onStartUpTasksFinished();
        }
    }

    /**
     * Must be set before the background work finishes to be notified. If it is null, onPostExecute
     * still runs postRun on every task but reports nothing.
     */
    public void setStartUpTasksFinishedListener(StartUpTasksFinishedListener startUpTasksFinishedListener) {
        this.startUpTasksFinishedListener = startUpTasksFinishedListener;
    }
}
