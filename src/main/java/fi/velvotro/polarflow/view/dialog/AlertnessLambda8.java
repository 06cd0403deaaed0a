/*
 * Draws the first day-forecast page as a composable body. invoke casts its arguments to a composer
 * and change flags, and render either skips the group or calls dayForecastPageOne within optional
 * trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda8 implements Function2 {
    public static final AlertnessLambda8 INSTANCE = new AlertnessLambda8();

    AlertnessLambda8() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer reports skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Same key as lambda8's registration.
                ComposerKt.traceEventStart(-1781245080, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-8.<anonymous> (AlertnessDayForecastInfoDialog.kt:176)");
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
