/*
 * Draws the first day-forecast page as a composable body and serves as page one of the pager built
 * by AlertnessLambda7. render either skips the group or calls dayForecastPageOne between optional
 * trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda4 implements Function2 {
    public static final AlertnessLambda4 INSTANCE = new AlertnessLambda4();

    AlertnessLambda4() {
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
                // Same key as lambda4's registration.
                ComposerKt.traceEventStart(1786163878, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-4.<anonymous> (AlertnessDayForecastInfoDialog.kt:164)");
            }
            AlertnessDayForecastInfoDialogKt.dayForecastPageOne(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
