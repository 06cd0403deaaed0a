/*
 * Component entry point that injects dependencies into a TestResultFragment instance.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public interface TestResultFragmentInjector {
    void inject(TestResultFragment testResultFragment);
}
