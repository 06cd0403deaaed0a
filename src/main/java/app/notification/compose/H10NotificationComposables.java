package app.notification.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class H10NotificationComposables {

    public static final H10NotificationComposables INSTANCE = new H10NotificationComposables();

    /**
     * The integer key here matches the one passed to ComposerKt.traceEventStart in H10InfoLambda.render. Change
     * both together, or trace records stop lining up with this lambda.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(63969453, false, H10InfoLambda.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-615608289, false, H10BatteryLambda.INSTANCE);

    public final Function2 getH10InfoLambda() {
        return lambda1;
    }

    public final Function2 getBatteryLambda() {
        return lambda2;
    }
}
