/*
 * Takes a TestsHolder flow to observe and an on/off switch.
 */
package fi.velvotro.polarflow.service.tests;

import kotlinx.coroutines.flow.Flow;

public interface TestFlowController {

    void observeTestState(Flow<TestsHolder> testStateFlow);

    void setEnabled(boolean enabled);
}
