/*
 * Draws the second alertness trends info page by calling TrendsInfoPageTwo, with tracing around it
 * while a trace is in progress.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda2 implements Function2 {

    public static final AlertnessTrendsInfoLambda2 INSTANCE = new AlertnessTrendsInfoLambda2();

    AlertnessTrendsInfoLambda2() {
    }

    public final void render(Composer composer, int i) {
        // The body runs unless the changed flags have low bits 2 and the composer is skipping; i =
        // 6 gives 6 & 3 = 2 and can skip, while i = 1 gives 1 and draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(174426216, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-2.<anonymous> (AlertnessTrendsInfoDialog.kt:41)");
            }
            AlertnessTrendsInfoPagesKt.TrendsInfoPageTwo(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
