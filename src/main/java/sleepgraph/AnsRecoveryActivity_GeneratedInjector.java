package sleepgraph;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.AnsRecoveryActivity;

/**
 * Injects the members of AnsRecoveryActivity; its Hilt base calls it once per instance.
 */
public interface AnsRecoveryActivity_GeneratedInjector {
    void injectAnsRecoveryActivity(AnsRecoveryActivity ansRecoveryActivity);
}
