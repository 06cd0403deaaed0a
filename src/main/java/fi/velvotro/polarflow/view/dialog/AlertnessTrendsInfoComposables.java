/*
 * Keeps one shared Compose wrapper for each alertness trends info renderer in this package, each
 * made once by composableLambdaInstance around a render object, so callers get the same Function2
 * on every composition. Each wrapper's key is the same number its render method passes to
 * traceEventStart. Getters expose the first, second, fifth and sixth wrappers.
 * AlertnessTrendsInfoLambda7 reads the fifth and sixth as its two pager pages.
 */
package fi.velvotro.polarflow.view.dialog;

import kotlin.jvm.functions.Function2;

public final class AlertnessTrendsInfoComposables {

    public static final AlertnessTrendsInfoComposables INSTANCE = new AlertnessTrendsInfoComposables();

    /**
     * The key given here must match the one in AlertnessTrendsInfoLambda1's traceEventStart call,
     * as it does for every field below.
     */
    private static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(836015689, false, AlertnessTrendsInfoLambda1.INSTANCE);

    private static Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(174426216, false, AlertnessTrendsInfoLambda2.INSTANCE);

    private static Function2 lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-224121476, false, AlertnessTrendsInfoLambda3.INSTANCE);

    private static Function2 lambda4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(198507990, false, AlertnessTrendsInfoLambda4.INSTANCE);

    private static Function2 lambda5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1995541093, false, AlertnessTrendsInfoLambda5.INSTANCE);

    private static Function2 lambda6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1402052422, false, AlertnessTrendsInfoLambda6.INSTANCE);

    private static Function2 lambda7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(668178150, false, AlertnessTrendsInfoLambda7.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    /**
     * The wrapper returned here draws page one and is the first pager page built by
     * AlertnessTrendsInfoLambda7.
     */
    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }
}
