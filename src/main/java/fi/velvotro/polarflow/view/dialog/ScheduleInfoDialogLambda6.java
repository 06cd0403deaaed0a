/*
 * Draws the first schedule page through SchedulePageOne as a separate content block, held by
 * ScheduleInfoDialogSingletons as lambda6 with key 926028554. Its body matches the lambda1 and
 * lambda3 blocks, but it has its own key and trace label.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: ScheduleInfoDialog.kt */
final class ScheduleInfoDialogSingletons$lambda6$1 implements Function2 {

    public static final ScheduleInfoDialogSingletons$lambda6$1 INSTANCE = new ScheduleInfoDialogSingletons$lambda6$1();

    ScheduleInfoDialogSingletons$lambda6$1() {
    }

    public final void content(Composer composer, int i) {
        // Skips only when the low two bits are 2 and skipping is allowed. For example, i = 10
        // gives 10 & 3 = 2.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(926028554, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$ScheduleInfoDialogKt.lambda-6.<anonymous> (ScheduleInfoDialog.kt:200)");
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
