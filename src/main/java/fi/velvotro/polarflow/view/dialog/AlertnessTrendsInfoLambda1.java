/*
 * Draws the first alertness trends info page by calling TrendsInfoPageOne, with Compose tracing
 * around it when a trace is active.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda1 implements Function2 {

    public static final AlertnessTrendsInfoLambda1 INSTANCE = new AlertnessTrendsInfoLambda1();

    AlertnessTrendsInfoLambda1() {
    }

    public final void render(Composer composer, int i) {
        // Drawing is skipped only when the low two bits of the changed flags equal 2 and the
        // composer is skipping; for example i = 2 gives 2 & 3 = 2 and may skip, while i = 0 gives
        // 0 and always draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(836015689, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-1.<anonymous> (AlertnessTrendsInfoDialog.kt:40)");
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
