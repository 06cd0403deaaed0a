/*
 * Declares one suspending operation that produces a String result when it finishes.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

import kotlin.coroutines.Continuation;

public interface TrainingSessionGenerator {
    Object generateTrainingSession(Continuation<? super String> continuation);
}
