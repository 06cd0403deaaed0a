package fi.velvotro.polarflow.activity.main.trainingrecording.utils;

import kotlin.coroutines.Continuation;

/**
 * A suspend function seen from Java. The caller passes the continuation, and the result is either
 * the value or the coroutine suspension marker.
 */
public interface TrainingRecordingSuspendAction {
    Object runSuspend(Continuation<?> continuation);
}
