/*
 * Holds six shared composable lambdas, each created once when the class loads by wrapping one
 * stateless lambda object under its own key. Each getter returns the same stored instance on every
 * call. The key given here is the same number the wrapped lambda passes when it starts a trace,
 * which ties each trace event back to its slot.
 */
package activity.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class GlanceCircularProgressBarComposableSingletons {
    public static final GlanceCircularProgressBarComposableSingletons INSTANCE = new GlanceCircularProgressBarComposableSingletons();
    /**
     * The false argument builds the wrapper as untracked; keys must stay distinct so each slot
     * keeps its own identity in composition.
     */
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1638758126, false, GlanceCircularProgressBarLambda1.INSTANCE);
    private static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(1538843707, false, GlanceCircularProgressBarLambda2.INSTANCE);
    private static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(896984260, false, GlanceCircularProgressBarLambda3.INSTANCE);
    private static Function2 lambda_4 = ComposableLambdaKt.composableLambdaInstance(1574743500, false, GlanceCircularProgressBarLambda4.INSTANCE);
    private static Function2 lambda_5 = ComposableLambdaKt.composableLambdaInstance(-1003709428, false, GlanceCircularProgressBarLambda5.INSTANCE);
    private static Function2 lambda_6 = ComposableLambdaKt.composableLambdaInstance(-1031248414, false, GlanceCircularProgressBarLambda6.INSTANCE);

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_prodRelease() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_prodRelease() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_prodRelease() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_prodRelease() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_prodRelease() {
        return lambda_6;
    }
}
