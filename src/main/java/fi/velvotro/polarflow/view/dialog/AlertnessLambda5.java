/*
 * Draws the second day-forecast page as a composable body and serves as page two of
 * AlertnessLambda7's pager. render either skips the group or calls dayForecastPageTwo inside
 * optional trace markers.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda5 implements Function2 {
    public static final AlertnessLambda5 INSTANCE = new AlertnessLambda5();

    AlertnessLambda5() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Low two bits of i equal to 2 together with a skipping composer skip the page; any other
        // case draws it.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Same key as lambda5's registration.
                ComposerKt.traceEventStart(-1290523801, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-5.<anonymous> (AlertnessDayForecastInfoDialog.kt:165)");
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
