/*
 * Declares a recorder for training targets: a target container and a Flow of target sequence
 * snapshots are added with plain calls, then read back or cleared through coroutine-style methods
 * that take a Continuation.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceSnapshot;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TargetDataRecorder {
    void addTargetContainer(TargetContainer targetContainer);

    void addTargetSequenceSnapshotStream(Flow<TargetSequenceSnapshot> flow);

    Object clearData(Continuation<? super Unit> continuation);

    Object getTargetContainer(Continuation<? super TargetContainer> continuation);

    Object getTargetSequenceSnapshot(Continuation<? super TargetSequenceSnapshot> continuation);
}
