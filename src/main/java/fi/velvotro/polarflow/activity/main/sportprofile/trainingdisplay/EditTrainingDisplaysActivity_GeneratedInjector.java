/*
 * Declares the method Hilt's generated components use to inject this activity.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

public interface EditTrainingDisplaysActivity_GeneratedInjector {
    void injectEditTrainingDisplaysActivity(EditTrainingDisplaysActivity editTrainingDisplaysActivity);
}
