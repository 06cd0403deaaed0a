package sleepgraph;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeFragment;

/**
 * Injects the members of NightlyRechargeFragment; its Hilt base calls it once per instance.
 */
public interface NightlyRechargeFragment_GeneratedInjector {
    void injectNightlyRechargeFragment(NightlyRechargeFragment nightlyRechargeFragment);
}
