package fi.velvotro.polarflow.service.tests;

import kotlinx.coroutines.flow.d_2;

/**
 * Follows a test state flow and can be switched on or off.
 */
public interface TestFlowController {

    void observeTestState(d_2 testStateFlow);

    void setEnabled(boolean enabled);
}
