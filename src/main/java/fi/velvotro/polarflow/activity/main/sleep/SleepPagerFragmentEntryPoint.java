package fi.velvotro.polarflow.activity.main.sleep;

/**
 * Injects the members of the sleep day pager; SleepFragmentComponentHolder calls it on first attach.
 */
public interface SleepPagerFragmentEntryPoint {
    void injectSleepPagerFragment(SleepPagerFragment sleepPagerFragment);
}
