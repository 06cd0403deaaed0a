/*
 * Keeps a single composable lambda, built once at class load under key -357762414, so the getter
 * hands out the same instance on every call.
 */
package activity.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SmallActivityWidgetComposableSingletons {
    public static final SmallActivityWidgetComposableSingletons INSTANCE = new SmallActivityWidgetComposableSingletons();
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-357762414, false, SmallActivityWidgetLambda1.INSTANCE);

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda_1;
    }
}
