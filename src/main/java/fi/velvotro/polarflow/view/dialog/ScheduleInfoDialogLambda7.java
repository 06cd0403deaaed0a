/*
 * Draws the second schedule page through SchedulePageTwo, held by ScheduleInfoDialogSingletons as
 * lambda7 with key 337613808. The body matches the lambda2 and lambda4 blocks apart from the key
 * and trace label.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
final class ScheduleInfoDialogSingletons$lambda7$1 implements Function2 {

    public static final ScheduleInfoDialogSingletons$lambda7$1 INSTANCE = new ScheduleInfoDialogSingletons$lambda7$1();

    ScheduleInfoDialogSingletons$lambda7$1() {
    }

    public final void content(Composer composer, int i) {
        // If i & 3 equals 2 and getSkipping() is true, skipToGroupEnd keeps the earlier page
        // output and the method returns before tracing starts.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(337613808, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$ScheduleInfoDialogKt.lambda-7.<anonymous> (ScheduleInfoDialog.kt:208)");
        }
        ScheduleInfoDialogKt.SchedulePageTwo(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Returns Unit.INSTANCE after unboxing the flags from the Number argument.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
