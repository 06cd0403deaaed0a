/*
 * Draws a single icon in a Compose content block, tinted with PolarColors.getIconTint(), with the
 * image argument built from ca.ll(ca.sn(a_2.a)). SensorFeatureIntroductionDialogSingletons wraps
 * its one shared instance as lambda1 with key -1711634466, the same key used for tracing here.
 */
package fi.velvotro.polarflow.view.dialog;

import app.icons.ca;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.notification.compose.NotificationsUtilsKt;

import fi.velvotro.polarflow.activity.compose.PolarColors;

import kotlin.Unit;

import u.a_2;

import kotlin.jvm.functions.Function2;

/* compiled from: SensorFeatureIntroductionDialog.kt */
final class SensorFeatureIntroductionDialogSingletons$lambda1$1 implements Function2 {

    public static final SensorFeatureIntroductionDialogSingletons$lambda1$1 INSTANCE = new SensorFeatureIntroductionDialogSingletons$lambda1$1();

    SensorFeatureIntroductionDialogSingletons$lambda1$1() {
    }

    public final void content(Composer composer, int i) {
        // Skips when i & 3 is 2 and the composer allows it. For example, i = 1 gives 1 & 3 = 1, so
        // the icon is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1711634466, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SensorFeatureIntroductionDialogKt.lambda-1.<anonymous> (SensorFeatureIntroductionDialog.kt:151)");
        }
        // Passes null and 0.0f as the second and third arguments and the fixed flag values 3072
        // and 6. No argument depends on this method's input.
        NotificationsUtilsKt.IconImage(ca.ll(ca.sn(a_2.a)), null, 0.0f, PolarColors.getIconTint(), composer, 3072, 6);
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
