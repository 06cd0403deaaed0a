package sleepgraph;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargePagerFragment;

/**
 * Injects the members of NightlyRechargePagerFragment; its Hilt base calls it once per instance.
 */
public interface NightlyRechargePagerFragment_GeneratedInjector {
    void injectNightlyRechargePagerFragment(NightlyRechargePagerFragment nightlyRechargePagerFragment);
}
