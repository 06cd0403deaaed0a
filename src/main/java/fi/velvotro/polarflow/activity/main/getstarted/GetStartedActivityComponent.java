/*
 * Declares the single method GetStartedActivityBase calls to fill a GetStartedActivity.
 */
package fi.velvotro.polarflow.activity.main.getstarted;

public interface GetStartedActivityComponent {
    void inject(GetStartedActivity getStartedActivity);
}
