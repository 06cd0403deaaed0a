/*
 * Keeps a single shared Compose wrapper for the training recording info dialog, made once from
 * KonaTrainingRecordingInfoLambda1 and returned by getLambda1.
 */
package fi.velvotro.polarflow.view.dialog;

import kotlin.jvm.functions.Function2;

public final class KonaTrainingRecordingInfoComposables {

    public static final KonaTrainingRecordingInfoComposables INSTANCE = new KonaTrainingRecordingInfoComposables();

    private static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1374518349, false, KonaTrainingRecordingInfoLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
