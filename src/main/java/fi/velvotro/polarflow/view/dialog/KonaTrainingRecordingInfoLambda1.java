/*
 * Draws one app icon through NotificationsUtilsKt.iconImage, with the image from AppIcons and the
 * tint from AppColors.getIconTint. Tracing events surround the call only while a trace is in
 * progress.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import icons.AppIcons;
import app.icons.VectorIcons;
import app.notification.compose.NotificationsUtilsKt;

import fi.velvotro.polarflow.activity.compose.AppColors;

import kotlin.Unit;

final class KonaTrainingRecordingInfoLambda1 implements Function2 {

    public static final KonaTrainingRecordingInfoLambda1 INSTANCE = new KonaTrainingRecordingInfoLambda1();

    KonaTrainingRecordingInfoLambda1() {
    }

    public final void render(Composer composer, int i) {
        // The icon is drawn unless the low two bits of the changed flags are 2 and the composer is
        // skipping; i = 2 may skip, while i = 0 draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1374518349, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$KonaTrainingRecordingInfoDialogKt.lambda-1.<anonymous> (KonaTrainingRecordingInfoDialog.kt:157)");
            }
            // The image and tint both come from shared helpers, so a change to AppIcons or
            // AppColors.getIconTint also changes this icon; the second and third arguments are
            // null and 0.0f.
            NotificationsUtilsKt.iconImage(VectorIcons.getImage(AppIcons.INSTANCE), null, 0.0f, AppColors.getIconTint(), composer, 3072, 6);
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
