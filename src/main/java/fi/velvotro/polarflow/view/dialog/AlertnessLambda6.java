/*
 * Draws the third day-forecast page as a composable body and serves as the last page of
 * AlertnessLambda7's pager. render either skips the group or calls dayForecastPageThree between
 * optional trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda6 implements Function2 {
    public static final AlertnessLambda6 INSTANCE = new AlertnessLambda6();

    AlertnessLambda6() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 and the composer is
        // skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Same key as lambda6's registration.
                ComposerKt.traceEventStart(-72244184, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-6.<anonymous> (AlertnessDayForecastInfoDialog.kt:166)");
            }
            AlertnessDayForecastInfoDialogKt.dayForecastPageThree(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
