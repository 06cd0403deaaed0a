/*
 * Draws the first alertness trends info page with TrendsInfoPageOne and, through getLambda5,
 * serves as the first page of the pager built by AlertnessTrendsInfoLambda7.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda5 implements Function2 {

    public static final AlertnessTrendsInfoLambda5 INSTANCE = new AlertnessTrendsInfoLambda5();

    AlertnessTrendsInfoLambda5() {
    }

    public final void render(Composer composer, int i) {
        // The page is drawn unless the low two bits of the changed flags are 2 and the composer is
        // skipping; i = 2 may skip, i = 1 draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1995541093, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-5.<anonymous> (AlertnessTrendsInfoDialog.kt:107)");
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
