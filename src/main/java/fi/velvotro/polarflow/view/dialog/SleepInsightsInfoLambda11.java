/*
 * Singleton Function2 that renders info page three with flags 0; contentLambda11 wraps it, and
 * lambda 13 uses it as the third pager page.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class SleepInsightsInfoLambda11 implements Function2 {
    public static final SleepInsightsInfoLambda11 INSTANCE = new SleepInsightsInfoLambda11();

    SleepInsightsInfoLambda11() {
    }

    public final void render(Composer composer, int i) {
        // Skips the body when the low two flag bits equal 2 and the composer reports that it may
        // skip.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-66886636, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-11.<anonymous> (SleepInsightsInfoDialog.kt:173)");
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
