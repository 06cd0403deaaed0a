/*
 * Holds seven Compose content blocks for the schedule dialog as static fields. Each one is made
 * once by wrapping a singleton block with composableLambdaInstance and a fixed key. The fields are
 * set in declaration order when the class loads, after INSTANCE. The lambda5 block reads lambda3
 * and lambda4 through getLambda3() and getLambda4() to build its pager, and getters exist for
 * lambda1 through lambda4 only.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
public final class ScheduleInfoDialogSingletons {

    public static final ScheduleInfoDialogSingletons INSTANCE = new ScheduleInfoDialogSingletons();

    /**
     * Each key here equals the trace key used inside the wrapped block, for example 1029584091 for
     * lambda1. Changing one without the other leaves the two keys different.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1029584091, false, ScheduleInfoDialogSingletons$lambda1$1.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1173993786, false, ScheduleInfoDialogSingletons$lambda2$1.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(2100665537, false, ScheduleInfoDialogSingletons$lambda3$1.INSTANCE);

    private static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(18114178, false, ScheduleInfoDialogSingletons$lambda4$1.INSTANCE);

    private static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-1867216426, false, ScheduleInfoDialogSingletons$lambda5$1.INSTANCE);

    private static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(926028554, false, ScheduleInfoDialogSingletons$lambda6$1.INSTANCE);

    private static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(337613808, false, ScheduleInfoDialogSingletons$lambda7$1.INSTANCE);

    /**
     * Each getter returns the shared static instance, so every caller gets the same wrapped block.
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
}
