/*
 * Draws the second day-forecast page as a composable body. invoke turns its two arguments into a
 * composer and change flags, and render then either skips the group or calls dayForecastPageTwo
 * between optional trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda2 implements Function2 {
    public static final AlertnessLambda2 INSTANCE = new AlertnessLambda2();

    AlertnessLambda2() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // If the low two bits of i equal 2 and the composer is skipping, the group is jumped over
        // and nothing is drawn.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Key matches lambda2's registration key.
                ComposerKt.traceEventStart(-273996710, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-2.<anonymous> (AlertnessDayForecastInfoDialog.kt:38)");
            }
            AlertnessDayForecastInfoDialogKt.dayForecastPageTwo(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
