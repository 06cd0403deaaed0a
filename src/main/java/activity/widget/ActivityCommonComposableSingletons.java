/*
 * Holds one shared composable lambda, created once when the class loads under key -295731121, so
 * every call to the getter returns that same instance.
 */
package activity.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ActivityCommonComposableSingletons {
    public static final ActivityCommonComposableSingletons INSTANCE = new ActivityCommonComposableSingletons();
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-295731121, false, ActivityCommonLambda1.INSTANCE);

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda_1;
    }
}
