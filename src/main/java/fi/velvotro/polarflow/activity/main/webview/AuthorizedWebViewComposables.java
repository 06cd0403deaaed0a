/*
 * Holds one shared composable lambda for the back icon, which getBackIconLambda returns.
 */
package fi.velvotro.polarflow.activity.main.webview;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/* compiled from: AuthorizedWebViewActivity.kt */
public final class AuthorizedWebViewComposables {
    public static final AuthorizedWebViewComposables INSTANCE = new AuthorizedWebViewComposables();
    /**
     * The key 674091620 matches the one BackIconLambda passes to traceEventStart.
     */
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(674091620, false, BackIconLambda.INSTANCE);

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
