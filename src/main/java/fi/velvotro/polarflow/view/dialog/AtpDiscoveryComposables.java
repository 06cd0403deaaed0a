/*
 * Keeps three shared Compose wrappers for the ATP discovery dialog: an icon, the dialog content
 * with no-op callbacks, and a scaffold that hosts that content. Getters expose the first two, and
 * AtpDiscoveryLambda3 reads the second through getLambda2.
 */
package fi.velvotro.polarflow.view.dialog;

import kotlin.jvm.functions.Function2;

public final class AtpDiscoveryComposables {

    public static final AtpDiscoveryComposables INSTANCE = new AtpDiscoveryComposables();

    private static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1370404331, false, AtpDiscoveryLambda1.INSTANCE);

    private static Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1135236746, false, AtpDiscoveryLambda2.INSTANCE);

    /**
     * The scaffold wrapper is built from AtpDiscoveryLambda3, which renders the second wrapper
     * from this holder inside ActivityScaffold.Content.
     */
    private static Function2 lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1524374828, false, AtpDiscoveryLambda3.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
