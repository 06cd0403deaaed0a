/*
 * Draws the first schedule page through SchedulePageOne and is the first page of the two-page
 * pager built by the lambda5 block. ScheduleInfoDialogSingletons exposes it as getLambda3() under
 * key 2100665537.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
final class ScheduleInfoDialogSingletons$lambda3$1 implements Function2 {

    public static final ScheduleInfoDialogSingletons$lambda3$1 INSTANCE = new ScheduleInfoDialogSingletons$lambda3$1();

    ScheduleInfoDialogSingletons$lambda3$1() {
    }

    public final void content(Composer composer, int i) {
        // When i & 3 is 2 and the composer reports skipping, the group is jumped to its end and
        // nothing is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace span opens only while tracing is active, and the matching check after the page
        // call closes it.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2100665537, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$ScheduleInfoDialogKt.lambda-3.<anonymous> (ScheduleInfoDialog.kt:189)");
        }
        ScheduleInfoDialogKt.SchedulePageOne(composer, 0);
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
