/*
 * Keeps a single shared Compose wrapper for the ATP info dialog, made once from AtpInfoLambda1 and
 * returned by getLambda1.
 */
package fi.velvotro.polarflow.view.dialog;

import kotlin.jvm.functions.Function2;

public final class AtpInfoComposables {

    public static final AtpInfoComposables INSTANCE = new AtpInfoComposables();

    private static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1882710412, false, AtpInfoLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
