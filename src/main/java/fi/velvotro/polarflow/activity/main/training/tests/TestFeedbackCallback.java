/*
 * Callback interface with a single method, onComplete, which takes no arguments and returns
 * nothing.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public interface TestFeedbackCallback {
    void onComplete();
}
