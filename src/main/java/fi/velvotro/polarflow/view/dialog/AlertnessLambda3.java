/*
 * Draws the third day-forecast page as a composable body. invoke casts the composer and the change
 * flags, and render either skips the group or calls dayForecastPageThree, wrapped in trace markers
 * when tracing is active.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda3 implements Function2 {
    public static final AlertnessLambda3 INSTANCE = new AlertnessLambda3();

    AlertnessLambda3() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Low two bits of i equal to 2, together with a skipping composer, mean the previous
        // output stands and the body is skipped.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Key matches lambda3's registration key.
                ComposerKt.traceEventStart(-1931002951, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-3.<anonymous> (AlertnessDayForecastInfoDialog.kt:39)");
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
