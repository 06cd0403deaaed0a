/*
 * Holds thirteen composable content functions as static singletons. Each is built once by wrapping
 * a SleepInsightsInfoLambda object with composableLambdaInstance. Lambdas 1, 5 and 9 render info
 * page one; 2, 6 and 10 render page two; 3, 7 and 11 render page three; 4, 8 and 12 render page
 * four. Lambda 13 places lambdas 9 to 12 in a horizontal pager with an indicator.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SleepInsightsInfoDialogComposables {
    /**
     * SleepInsightsInfoLambda13 uses this object to reach lambdas 9 to 12 through their getters.
     */
    public static final SleepInsightsInfoDialogComposables INSTANCE = new SleepInsightsInfoDialogComposables();
    /**
     * Each key passed here equals the key the wrapped lambda hands to traceEventStart, and the
     * false argument creates the wrapper untracked.
     */
    private static Function2 contentLambda1 = ComposableLambdaKt.composableLambdaInstance(1104253623, false, SleepInsightsInfoLambda1.INSTANCE);
    private static Function2 contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-1313444778, false, SleepInsightsInfoLambda2.INSTANCE);
    private static Function2 contentLambda3 = ComposableLambdaKt.composableLambdaInstance(563824117, false, SleepInsightsInfoLambda3.INSTANCE);
    private static Function2 contentLambda4 = ComposableLambdaKt.composableLambdaInstance(-1853874284, false, SleepInsightsInfoLambda4.INSTANCE);
    private static Function2 contentLambda5 = ComposableLambdaKt.composableLambdaInstance(-2089621629, false, SleepInsightsInfoLambda5.INSTANCE);
    private static Function2 contentLambda6 = ComposableLambdaKt.composableLambdaInstance(-1485830563, false, SleepInsightsInfoLambda6.INSTANCE);
    private static Function2 contentLambda7 = ComposableLambdaKt.composableLambdaInstance(1120810251, false, SleepInsightsInfoLambda7.INSTANCE);
    private static Function2 contentLambda8 = ComposableLambdaKt.composableLambdaInstance(-263788559, false, SleepInsightsInfoLambda8.INSTANCE);
    private static Function2 contentLambda9 = ComposableLambdaKt.composableLambdaInstance(-1253863978, false, SleepInsightsInfoLambda9.INSTANCE);
    private static Function2 contentLambda10 = ComposableLambdaKt.composableLambdaInstance(-660375307, false, SleepInsightsInfoLambda10.INSTANCE);
    private static Function2 contentLambda11 = ComposableLambdaKt.composableLambdaInstance(-66886636, false, SleepInsightsInfoLambda11.INSTANCE);
    private static Function2 contentLambda12 = ComposableLambdaKt.composableLambdaInstance(526602035, false, SleepInsightsInfoLambda12.INSTANCE);
    private static Function2 contentLambda13 = ComposableLambdaKt.composableLambdaInstance(1409855265, false, SleepInsightsInfoLambda13.INSTANCE);

    /**
     * The getters return the same shared instance on every call rather than building a new
     * wrapper.
     */
    public final Function2 getLambda1() {
        return contentLambda1;
    }

    public final Function2 getLambda10() {
        return contentLambda10;
    }

    public final Function2 getLambda11() {
        return contentLambda11;
    }

    public final Function2 getLambda12() {
        return contentLambda12;
    }

    public final Function2 getLambda2() {
        return contentLambda2;
    }

    public final Function2 getLambda3() {
        return contentLambda3;
    }

    public final Function2 getLambda4() {
        return contentLambda4;
    }

    public final Function2 getLambda9() {
        return contentLambda9;
    }
}
