/*
 * Deletes one fitness test off the main thread and reports the result back on it. The stored ISO
 * timestamp is parsed, its milliseconds are zeroed and it is converted to UTC, and that instant is
 * used as the key for the fitness-test adapter, which comes from the fragment's static service
 * entry point. On success it only logs; on failure it cancels the dialog it was given.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.DialogInterface;
import android.os.AsyncTask;

import fi.velvotro.polarflow.core.utils.Logger;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

class DeleteFitnessTestTask extends AsyncTask {
    final String date;
    final DialogInterface dialog;

    DeleteFitnessTestTask(String str, DialogInterface dialogInterface) {
        this.date = str;
        this.dialog = dialogInterface;
    }

    protected Boolean deleteFitnessTest(Void... voidArr) {
        // Normalising the key this way means, for example, 12:30:15.500+02:00 becomes
        // 10:30:15.000Z. ItemOpenTask.checkItemExists builds its lookup key the same way.
        return TrainingSessionFragment.getServices().getFitnessTestAdapter().setFitnessTestDeletedByStartTime(ISODateTimeFormat.dateTime().parseDateTime(this.date).withMillisOfSecond(0).withZone(DateTimeZone.UTC));
    }

    protected void onFitnessTestDeleted(Boolean bool) {
        if (bool.booleanValue()) {
            Logger.info("TrainingSessionFragment", "Deleted fitness test for date: " + this.date);
        } else {
            this.dialog.cancel();
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return deleteFitnessTest((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onFitnessTestDeleted((Boolean) obj);
    }
}
