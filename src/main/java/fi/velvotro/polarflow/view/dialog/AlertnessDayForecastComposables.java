/*
 * Holds ten composable lambdas as static singletons, so the same Function2 objects are reused on
 * every composition instead of being built again. Each field wraps the matching AlertnessLambdaN
 * INSTANCE through Compose's composableLambdaInstance, with a fixed integer key and tracking
 * turned off. The page lambdas call into AlertnessDayForecastInfoDialogKt. AlertnessLambda7 reads
 * lambda4 to lambda6 through the getters here to build its pager.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AlertnessDayForecastComposables {
    /**
     * Single shared holder; callers reach the stored lambdas through this instance's getters.
     */
    public static final AlertnessDayForecastComposables INSTANCE = new AlertnessDayForecastComposables();

    /**
     * The key given here is the same number AlertnessLambda1 passes to its trace event, so change
     * the two together.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1383009531, false, AlertnessLambda1.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-273996710, false, AlertnessLambda2.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1931002951, false, AlertnessLambda3.INSTANCE);

    private static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1786163878, false, AlertnessLambda4.INSTANCE);

    private static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-1290523801, false, AlertnessLambda5.INSTANCE);

    private static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(-72244184, false, AlertnessLambda6.INSTANCE);

    private static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(-1537885509, false, AlertnessLambda7.INSTANCE);

    private static Function2 lambda8 = ComposableLambdaKt.composableLambdaInstance(-1781245080, false, AlertnessLambda8.INSTANCE);

    private static Function2 lambda9 = ComposableLambdaKt.composableLambdaInstance(1984803177, false, AlertnessLambda9.INSTANCE);

    private static Function2 lambda10 = ComposableLambdaKt.composableLambdaInstance(1455884138, false, AlertnessLambda10.INSTANCE);

    /**
     * Returns the stored field itself, so repeated calls hand back the same object.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }
}
