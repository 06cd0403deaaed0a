/*
 * Draws the first day-forecast page as a composable body. invoke unpacks the composer and the
 * change flags from its two untyped arguments, and render then either skips the group or calls
 * dayForecastPageOne between optional trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda1 implements Function2 {
    public static final AlertnessLambda1 INSTANCE = new AlertnessLambda1();

    AlertnessLambda1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // If the low two bits of i equal 2 and the composer is skipping, the body is not re-run;
        // any other value forces a draw.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1383009531, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-1.<anonymous> (AlertnessDayForecastInfoDialog.kt:37)");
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
