/*
 * Singleton Function2 that builds the sleep insights pager. It takes lambdas 9 to 12 from
 * SleepInsightsInfoDialogComposables, wraps each in a PagerPage, and passes the list to
 * HorizontalPagerWithIndicator with flags 0. contentLambda13 wraps this object.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import fi.velvotro.polarflow.view.composables.HorizontalPagerWithIndicatorKt;
import fi.velvotro.polarflow.view.composables.PagerPage;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

final class SleepInsightsInfoLambda13 implements Function2 {
    public static final SleepInsightsInfoLambda13 INSTANCE = new SleepInsightsInfoLambda13();

    SleepInsightsInfoLambda13() {
    }

    public final void render(Composer composer, int i) {
        // Skips the body when the low two flag bits equal 2 and the composer reports that it may
        // skip, leaving the pager as it was.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1409855265, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-13.<anonymous> (SleepInsightsInfoDialog.kt:170)");
        }
        SleepInsightsInfoDialogComposables composables = SleepInsightsInfoDialogComposables.INSTANCE;
        // The list order sets the page order: lambda 9 shows page one, 10 shows page two, 11 shows
        // page three and 12 shows page four. The same shared instances are reused on each call.
        HorizontalPagerWithIndicatorKt.HorizontalPagerWithIndicator(CollectionsKt.listOf(new PagerPage[]{new PagerPage(composables.getLambda9()), new PagerPage(composables.getLambda10()), new PagerPage(composables.getLambda11()), new PagerPage(composables.getLambda12())}), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Casts the composer, unboxes the int flags, and returns Unit as Function2 requires.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
