/*
 * Draws the icon returned by VectorIcons.getEhIcon with null text, tinted from the current
 * MaterialTheme colors, which are read through the composer. VoiceFeedbackComposables wraps
 * INSTANCE as lambda4 and exposes it through getLambda4. The generic invoke casts and unboxes its
 * arguments and delegates to the typed overload.
 */
package app.notification.compose;

import app.icons.VectorIcons;

import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconsets.IconResource;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class VoiceFeedbackFourthLambda implements Function2 {

    public static final VoiceFeedbackFourthLambda INSTANCE = new VoiceFeedbackFourthLambda();

    VoiceFeedbackFourthLambda() {
    }

    /**
     * Returns early after composer.skipToGroupEnd() when (i & 3) == 2 and composer.getSkipping() is true.
     */
    public final void invoke(Composer composer, int i) {
        // Worked case: i = 2 gives 2 & 3 = 2, so getSkipping() decides; i = 3 gives 3, so the icon
        // is always drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1739408146, i, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$VoiceFeedbackNotificationKt.lambda-4.<anonymous> (VoiceFeedbackNotification.kt:190)");
        }
        // These arguments are the same as in VoiceFeedbackSecondLambda, so the two draw alike and
        // differ only in group key and trace text. getColors needs the composer, so this must run
        // inside a composition.
        NotificationsUtilsKt.iconImage(VectorIcons.getEhIcon(VectorIcons.getDefaultType(IconResource.instance)), null, 0.0f, MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).k(), composer, 0, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        invoke((Composer) v1, ((Number) v2).intValue());
        return Unit.INSTANCE;
    }
}
