/*
 * Holds two Compose content blocks for the sensor feature introduction dialog, each wrapped once
 * with its fixed key when the class loads. Only lambda1 has a getter.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/* compiled from: SensorFeatureIntroductionDialog.kt */
public final class SensorFeatureIntroductionDialogSingletons {

    public static final SensorFeatureIntroductionDialogSingletons INSTANCE = new SensorFeatureIntroductionDialogSingletons();

    /**
     * Key -1711634466 matches the trace key inside the wrapped lambda1 block.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1711634466, false, SensorFeatureIntroductionDialogSingletons$lambda1$1.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1849722894, false, SensorFeatureIntroductionDialogSingletons$lambda2$1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
