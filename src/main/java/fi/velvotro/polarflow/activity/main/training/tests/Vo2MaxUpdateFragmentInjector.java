/*
 * Component entry point that injects dependencies into a Vo2MaxUpdateFragment instance.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public interface Vo2MaxUpdateFragmentInjector {
    void inject(Vo2MaxUpdateFragment vo2MaxUpdateFragment);
}
