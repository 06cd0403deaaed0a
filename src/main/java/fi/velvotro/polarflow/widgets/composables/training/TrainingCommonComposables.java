/*
 * Exposes three shared Compose lambdas, each made by wrapping one of the ComposableLambda
 * singletons with composableLambdaInstance. All three are built once, when the class initialises,
 * and the getters return those same objects on every call.
 */
package fi.velvotro.polarflow.widgets.composables.training;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for common individual composables
 */
public final class TrainingCommonComposables {

    public static final TrainingCommonComposables INSTANCE = new TrainingCommonComposables();

    /**
     * The key given here equals the one the wrapped lambda passes to traceEventStart, so each key
     * belongs to exactly one lambda. A new entry needs its own key in both places.
     */
    private static Function2 composable1 = ComposableLambdaKt.composableLambdaInstance(-1632885681, false, fi.velvotro.polarflow.widgets.composables.training.ComposableLambda1.INSTANCE);

    private static Function2 composable2 = ComposableLambdaKt.composableLambdaInstance(-246875832, false, fi.velvotro.polarflow.widgets.composables.training.ComposableLambda2.INSTANCE);

    private static Function2 composable3 = ComposableLambdaKt.composableLambdaInstance(-1928862665, false, fi.velvotro.polarflow.widgets.composables.training.ComposableLambda3.INSTANCE);


    public final Function2 getComposable1() {
        return composable1;
    }

    public final Function2 getComposable2() {
        return composable2;
    }

    public final Function2 getComposable3() {
        return composable3;
    }
}
