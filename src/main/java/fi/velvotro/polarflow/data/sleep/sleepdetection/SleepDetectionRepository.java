/*
 * Holds one sleep-recording flag in a state flow that starts false. The setter replaces the flag,
 * and collectors see the latest value.
 */
package fi.velvotro.polarflow.data.sleep.sleepdetection;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SleepDetectionRepository {
    private final MutableStateFlow isSleepRecordingActive = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final Flow<Boolean> isSleepRecordingActiveFlow() {
        // Returns a read-only view, so the flag changes only through setSleepRecordingStatus.
        return FlowKt.asStateFlow(this.isSleepRecordingActive);
    }

    public final void setSleepRecordingStatus(boolean active) {
        // A state flow does not re-emit when the new value equals the current one.
        this.isSleepRecordingActive.setValue(Boolean.valueOf(active));
    }
}
