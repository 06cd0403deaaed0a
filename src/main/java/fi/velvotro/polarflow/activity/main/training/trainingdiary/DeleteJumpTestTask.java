/*
 * Deletes one jump test in the background with the same AsyncTask flow as the fitness-test task.
 * The stored date string is passed to the jump-test adapter through the fragment's service entry
 * point. Failure cancels the supplied dialog, while success is only logged.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.DialogInterface;
import android.os.AsyncTask;

import fi.velvotro.polarflow.core.utils.Logger;

import org.joda.time.DateTime;

class DeleteJumpTestTask extends AsyncTask {
  final String date;
  final DialogInterface dialog;

  DeleteJumpTestTask(String str, DialogInterface dialogInterface) {
    this.date = str;
    this.dialog = dialogInterface;
  }

  protected Boolean deleteJumpTest(Void... voidArr) {
    // DateTime.parse keeps the offset and milliseconds of the string as given; unlike the
    // fitness-test task, there is no truncation or UTC conversion.
    return TrainingSessionFragment.getServices()
        .getJumpTestAdapter()
        .setJumpTestDeletedByStartTime(DateTime.parse(this.date));
  }

  protected void onJumpTestDeleted(Boolean bool) {
    if (bool) {
      Logger.info("TrainingSessionFragment", "Deleted jump test for date: " + this.date);
    } else {
      this.dialog.cancel();
    }
  }

  @Override
  protected Object doInBackground(Object[] objArr) {
    return deleteJumpTest((Void[]) objArr);
  }

  @Override
  protected void onPostExecute(Object obj) {
    onJumpTestDeleted((Boolean) obj);
  }
}
