/*
 * Singleton Function2 that renders info page four through showSleepInsightsInfoPageFour with flags
 * 0; the contentLambda8 field of SleepInsightsInfoDialogComposables wraps it.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class SleepInsightsInfoLambda8 implements Function2 {
    public static final SleepInsightsInfoLambda8 INSTANCE = new SleepInsightsInfoLambda8();

    SleepInsightsInfoLambda8() {
    }

    public final void render(Composer composer, int i) {
        // Skips the body when the low two bits of the change flags equal 2 and the composer
        // reports that it may skip.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-263788559, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-8.<anonymous> (SleepInsightsInfoDialog.kt:162)");
        }
        SleepInsightsInfoPages.showSleepInsightsInfoPageFour(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Casts the composer, unboxes the int flags, and returns Unit as Function2 requires.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
