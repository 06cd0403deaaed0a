/*
 * Draws the second schedule page through SchedulePageTwo as a Compose content block.
 * ScheduleInfoDialogSingletons wraps its single instance as lambda2 with key 1173993786, which
 * matches the trace key below.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
final class ScheduleInfoDialogSingletons$lambda2$1 implements Function2 {

    public static final ScheduleInfoDialogSingletons$lambda2$1 INSTANCE = new ScheduleInfoDialogSingletons$lambda2$1();

    ScheduleInfoDialogSingletons$lambda2$1() {
    }

    public final void content(Composer composer, int i) {
        // With i = 3, 3 & 3 = 3, so the page is drawn even if the composer could skip. Only a
        // value of 2 in the low two bits together with getSkipping() reuses the earlier output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1173993786, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$ScheduleInfoDialogKt.lambda-2.<anonymous> (ScheduleInfoDialog.kt:35)");
        }
        ScheduleInfoDialogKt.SchedulePageTwo(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException. The result is always Unit.INSTANCE.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
