/*
 * Draws the first schedule page by calling SchedulePageOne inside a Compose content block that
 * takes a Composer and an int of change flags. ScheduleInfoDialogSingletons wraps its one shared
 * instance as lambda1 under key 1029584091, which is the same key the trace call here uses.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
final class ScheduleInfoDialogSingletons$lambda1$1 implements Function2 {

    public static final ScheduleInfoDialogSingletons$lambda1$1 INSTANCE = new ScheduleInfoDialogSingletons$lambda1$1();

    ScheduleInfoDialogSingletons$lambda1$1() {
    }

    public final void content(Composer composer, int i) {
        // Skips the body only when the flags' low two bits equal 2 and the composer permits
        // skipping. For example, i = 6 gives 6 & 3 = 2, so the earlier output is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1029584091, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$ScheduleInfoDialogKt.lambda-1.<anonymous> (ScheduleInfoDialog.kt:34)");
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
