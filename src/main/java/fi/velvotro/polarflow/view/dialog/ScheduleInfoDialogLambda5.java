/*
 * Builds a horizontal pager with an indicator over two pages, taken from the lambda3 and lambda4
 * entries of ScheduleInfoDialogSingletons. Each page wraps one of those content blocks in a
 * PagerPage. The list is built anew on every run that isn't skipped. ScheduleInfoDialogSingletons
 * holds this block as lambda5 under key -1867216426.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fi.velvotro.polarflow.view.composables.HorizontalPagerWithIndicatorKt;
import fi.velvotro.polarflow.view.composables.PagerPage;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
final class ScheduleInfoDialogSingletons$lambda5$1 implements Function2 {

    public static final ScheduleInfoDialogSingletons$lambda5$1 INSTANCE = new ScheduleInfoDialogSingletons$lambda5$1();

    ScheduleInfoDialogSingletons$lambda5$1() {
    }

    public final void content(Composer composer, int i) {
        // Follows the same skip rule as the page blocks: only low bits equal to 2, while the
        // composer can skip, leave the pager untouched.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1867216426, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$ScheduleInfoDialogKt.lambda-5.<anonymous> (ScheduleInfoDialog.kt:188)");
        }
        // The pages are read through the singleton's getters. The list order, lambda3 then
        // lambda4, places the SchedulePageOne block before the SchedulePageTwo block.
        ScheduleInfoDialogSingletons scheduleInfoDialogSingletons = ScheduleInfoDialogSingletons.INSTANCE;
        HorizontalPagerWithIndicatorKt.HorizontalPagerWithIndicator(CollectionsKt.listOf(new PagerPage[]{new PagerPage(scheduleInfoDialogSingletons.getLambda3()), new PagerPage(scheduleInfoDialogSingletons.getLambda4())}), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
