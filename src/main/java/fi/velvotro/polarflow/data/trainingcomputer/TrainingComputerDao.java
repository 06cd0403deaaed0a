/*
 * Coroutine-style DAO contract with a Flow reporting whether the user has a wrist unit and a
 * suspending check that takes a string.
 */
package fi.velvotro.polarflow.data.trainingcomputer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TrainingComputerDao {
    public Flow<Boolean> getHasUserWristUnit();

    Object isTrainingLoadProDataSupported(String str, Continuation<? super Boolean> continuation);
}
