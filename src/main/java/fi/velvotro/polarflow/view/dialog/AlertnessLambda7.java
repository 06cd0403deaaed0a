/*
 * Draws a three-page horizontal pager as a composable body. It takes lambda4, lambda5 and lambda6
 * from AlertnessDayForecastComposables, wraps each in a PagerPage and passes the list to
 * HorizontalPagerWithIndicator. Skipping and tracing work as in the other Alertness lambdas.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fi.velvotro.polarflow.view.composables.HorizontalPagerWithIndicatorKt;
import fi.velvotro.polarflow.view.composables.PagerPage;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class AlertnessLambda7 implements Function2 {
    public static final AlertnessLambda7 INSTANCE = new AlertnessLambda7();

    AlertnessLambda7() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // If the low two bits of i equal 2 and the composer is skipping, the whole pager is left
        // as it is.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1537885509, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessDayForecastInfoDialogKt.lambda-7.<anonymous> (AlertnessDayForecastInfoDialog.kt:163)");
            }
            final AlertnessDayForecastComposables alertnessDayForecastComposables = AlertnessDayForecastComposables.INSTANCE;
            // List order is display order: lambda4 draws page one, lambda5 page two and lambda6
            // page three. A new list is built each time this body runs, and its three pages set
            // the indicator's count.
            final List pages = CollectionsKt.listOf(new PagerPage(alertnessDayForecastComposables.getLambda4()), new PagerPage(alertnessDayForecastComposables.getLambda5()), new PagerPage(alertnessDayForecastComposables.getLambda6()));
            HorizontalPagerWithIndicatorKt.HorizontalPagerWithIndicator(pages, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
