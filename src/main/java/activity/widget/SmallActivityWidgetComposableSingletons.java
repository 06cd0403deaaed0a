package activity.widget;

import androidx.compose.runtime.internal.b_2;

import app.functions.p_2;

public final class SmallActivityWidgetComposableSingletons {
    public static final SmallActivityWidgetComposableSingletons INSTANCE = new SmallActivityWidgetComposableSingletons();
    /**
     * Built once when the class loads, under key -357762414, the same key
     * SmallActivityWidgetLambda1 passes to Q.
     */
    private static p_2 lambda_1 = b_2.c(-357762414, false, SmallActivityWidgetLambda1.INSTANCE);

    public final p_2 getLambda_1$app_prodRelease() {
        return lambda_1;
    }
}
