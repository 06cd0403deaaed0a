package sleepgraph;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.AnsRecoveryFragment;

/**
 * Injects the members of AnsRecoveryFragment; its Hilt base calls it once per instance.
 */
public interface AnsRecoveryFragment_GeneratedInjector {
    void injectAnsRecoveryFragment(AnsRecoveryFragment ansRecoveryFragment);
}
