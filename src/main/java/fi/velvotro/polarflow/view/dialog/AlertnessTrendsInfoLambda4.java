/*
 * Draws the second alertness trends info page through TrendsInfoPageTwo, the same page as
 * AlertnessTrendsInfoLambda2, under its own trace key.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda4 implements Function2 {

    public static final AlertnessTrendsInfoLambda4 INSTANCE = new AlertnessTrendsInfoLambda4();

    AlertnessTrendsInfoLambda4() {
    }

    public final void render(Composer composer, int i) {
        // Skipping happens only when i & 3 equals 2 and the composer is skipping; i = 2 may skip,
        // while i = 0 gives 0 and renders the page.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(198507990, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-4.<anonymous> (AlertnessTrendsInfoDialog.kt:97)");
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
