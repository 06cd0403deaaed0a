/*
 * Declares the one method that performs member injection on a SleepRatingActivity.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepRatingActivityComponent {
    void injectSleepRatingActivity(SleepRatingActivity sleepRatingActivity);
}
