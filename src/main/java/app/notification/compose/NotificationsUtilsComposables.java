/*
 * Builds four composable lambda wrappers once, when the class is initialized. Each calls
 * composableLambdaInstance with tracked set to false around a renderer singleton that has no
 * state: two tinted icons, an "Arrow up" icon and a "Close" icon. Each getter returns its static
 * field as it is, so callers get the same wrapper object on every call.
 */
package app.notification.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class NotificationsUtilsComposables {

    public static final NotificationsUtilsComposables INSTANCE = new NotificationsUtilsComposables();

    /**
     * Each key below is repeated in the matching lambda's ComposerKt.traceEventStart call. Keep each pair
     * identical.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-811294044, false, UtilsFirstLambda.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(637934073, false, UtilsSecondLambda.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1330721785, false, UtilsArrowUpLambda.INSTANCE);

    private static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(512349523, false, UtilsCloseLambda.INSTANCE);

    /**
     * The numbered fields map to the getters in order: lambda1 wraps UtilsFirstLambda and lambda4
     * wraps UtilsCloseLambda.
     */
    public final Function2 getUtilsLambda1() {
        return lambda1;
    }

    public final Function2 getUtilsLambda2() {
        return lambda2;
    }

    public final Function2 getUtilsArrowUpLambda() {
        return lambda3;
    }

    public final Function2 getUtilsCloseLambda() {
        return lambda4;
    }
}
