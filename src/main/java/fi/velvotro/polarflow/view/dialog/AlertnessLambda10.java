/*
 * Draws the third day-forecast page as a composable body. invoke casts its arguments to a composer
 * and an int of change flags, and render either skips the group or calls dayForecastPageThree
 * inside optional trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda10 implements Function2 {
    public static final AlertnessLambda10 INSTANCE = new AlertnessLambda10();

    AlertnessLambda10() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer reports skipping;
        // otherwise the page is drawn.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key this lambda is registered with in
                // AlertnessDayForecastComposables.
                ComposerKt.traceEventStart(1455884138, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-10.<anonymous> (AlertnessDayForecastInfoDialog.kt:193)");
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
