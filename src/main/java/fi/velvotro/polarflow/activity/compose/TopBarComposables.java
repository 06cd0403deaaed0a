/*
 * Holds one composable lambda built once at class load around TopBarLambda1, under the same key
 * that TopBarLambda1 reports in its trace events.
 */
package fi.velvotro.polarflow.activity.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class TopBarComposables {
    public static final TopBarComposables INSTANCE = new TopBarComposables();

    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-584173043, false, TopBarLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
