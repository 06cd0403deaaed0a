package fi.velvotro.polarflow.activity.main.sleep;

/**
 * Injects the members of one sleep day page; SleepFragmentHiltBase calls it once per instance.
 */
public interface SleepFragmentEntryPoint {
    void injectSleepFragment(SleepFragment sleepFragment);
}
