package activity.widget;

import androidx.compose.runtime.internal.b_2;

import app.functions.p_2;

public final class ActivityCommonComposableSingletons {
    public static final ActivityCommonComposableSingletons INSTANCE = new ActivityCommonComposableSingletons();
    /**
     * Built once when the class loads, under key -295731121, the same key ActivityCommonLambda1
     * passes to Q.
     */
    private static p_2 lambda_1 = b_2.c(-295731121, false, ActivityCommonLambda1.INSTANCE);

    public final p_2 getLambda_1$app_prodRelease() {
        return lambda_1;
    }
}
