package fi.velvotro.polarflow.data.trainingrecording_data;

import s8.c_2;

public interface TrainingSessionGenerator {
    /**
     * Suspending function; the continuation finally receives the natural key of the generated
     * session as a String.
     */
    Object generateTrainingSession(c_2<? super String> continuation);
}
