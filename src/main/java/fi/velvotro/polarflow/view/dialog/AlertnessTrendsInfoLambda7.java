/*
 * Draws a horizontal pager with an indicator over two pages, taken from the fifth and sixth shared
 * wrappers in AlertnessTrendsInfoComposables, which draw the first and second trends info pages.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import fi.velvotro.polarflow.view.composables.HorizontalPagerWithIndicatorKt;
import fi.velvotro.polarflow.view.composables.PagerPage;

import kotlin.Unit;

final class AlertnessTrendsInfoLambda7 implements Function2 {

    public static final AlertnessTrendsInfoLambda7 INSTANCE = new AlertnessTrendsInfoLambda7();

    AlertnessTrendsInfoLambda7() {
    }

    public final void render(Composer composer, int i) {
        // Recomposition is skipped only when the low two bits of i are 2 and the composer is
        // skipping; for example i = 2 may skip, while i = 0 always builds the pager.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(668178150, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AlertnessTrendsInfoDialogKt.lambda-7.<anonymous> (AlertnessTrendsInfoDialog.kt:106)");
            }
            // listOf keeps order, so index 0 is page one and index 1 is page two, and because the
            // wrappers come from the singleton's static fields the pager gets the same Function2
            // objects on every recomposition.
            HorizontalPagerWithIndicatorKt.HorizontalPagerWithIndicator(kotlin.collections.CollectionsKt.listOf(new PagerPage(AlertnessTrendsInfoComposables.INSTANCE.getLambda5()), new PagerPage(AlertnessTrendsInfoComposables.INSTANCE.getLambda6())), composer, 0);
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
