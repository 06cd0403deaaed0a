/*
 * Draws the second alertness trends info page with TrendsInfoPageTwo and, through getLambda6,
 * serves as the second page of the pager built by AlertnessTrendsInfoLambda7.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda6 implements Function2 {

    public static final AlertnessTrendsInfoLambda6 INSTANCE = new AlertnessTrendsInfoLambda6();

    AlertnessTrendsInfoLambda6() {
    }

    public final void render(Composer composer, int i) {
        // The page is drawn unless i & 3 equals 2 and the composer is skipping; i = 6 gives 2 and
        // may skip, while i = 0 draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1402052422, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-6.<anonymous> (AlertnessTrendsInfoDialog.kt:108)");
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
