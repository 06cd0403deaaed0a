/*
 * Component entry point that injects dependencies into a TestResultActivity instance.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public interface TestResultActivityInjector {
    void inject(TestResultActivity testResultActivity);
}
