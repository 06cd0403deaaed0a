// Stand-in for fi.qvik android-util's WorkService, which no registry here serves.
// Runs posted work off the main thread; it hands the work to the app's own BackgroundExecutor.
package fi.qvik.android.util;

import app.messaging.BackgroundExecutor;

public class WorkService {
    private static WorkService instance;

    public static synchronized WorkService getInstance() {
        if (instance == null) {
            instance = new WorkService();
        }
        return instance;
    }

    public void postWork(Runnable work) {
        BackgroundExecutor.getInstance().execute(work);
    }
}
