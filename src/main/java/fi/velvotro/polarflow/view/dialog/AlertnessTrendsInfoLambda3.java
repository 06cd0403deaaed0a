/*
 * Draws the first alertness trends info page through TrendsInfoPageOne, the same page as
 * AlertnessTrendsInfoLambda1, with its own key for tracing.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda3 implements Function2 {

    public static final AlertnessTrendsInfoLambda3 INSTANCE = new AlertnessTrendsInfoLambda3();

    AlertnessTrendsInfoLambda3() {
    }

    public final void render(Composer composer, int i) {
        // The page is drawn unless the low two bits of i are 2 and the composer is skipping; i =
        // 10 gives 10 & 3 = 2 and may skip, while i = 3 gives 3 and draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-224121476, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-3.<anonymous> (AlertnessTrendsInfoDialog.kt:89)");
            }
            AlertnessTrendsInfoPagesKt.TrendsInfoPageOne(composer, 0);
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
