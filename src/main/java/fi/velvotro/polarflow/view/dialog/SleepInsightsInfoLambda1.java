/*
 * Singleton Function2 that renders sleep insights info page one by calling
 * showSleepInsightsInfoPageOne with flags 0; contentLambda1 in SleepInsightsInfoDialogComposables
 * wraps it.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class SleepInsightsInfoLambda1 implements Function2 {
    public static final SleepInsightsInfoLambda1 INSTANCE = new SleepInsightsInfoLambda1();

    SleepInsightsInfoLambda1() {
    }

    public final void render(Composer composer, int i) {
        // Skips the body when the low two bits of the change flags equal 2 and the composer
        // reports that it may skip.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1104253623, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-1.<anonymous> (SleepInsightsInfoDialog.kt:40)");
        }
        SleepInsightsInfoPages.showSleepInsightsInfoPageOne(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Casts the untyped arguments to the composer and the int flags, and returns Unit as Function2
     * requires.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
