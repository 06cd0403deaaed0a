/*
 * Singleton Function2 that renders info page three through showSleepInsightsInfoPageThree with
 * flags 0; the contentLambda7 field of SleepInsightsInfoDialogComposables wraps it.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class SleepInsightsInfoLambda7 implements Function2 {
    public static final SleepInsightsInfoLambda7 INSTANCE = new SleepInsightsInfoLambda7();

    SleepInsightsInfoLambda7() {
    }

    public final void render(Composer composer, int i) {
        // Keeps the earlier output by jumping to the group end when the low two flag bits equal 2
        // and skipping is allowed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1120810251, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-7.<anonymous> (SleepInsightsInfoDialog.kt:154)");
        }
        SleepInsightsInfoPages.showSleepInsightsInfoPageThree(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Casts the arguments to a Composer and an int before rendering; other argument types throw
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
