/*
 * Draws the icon returned by VectorIcons.getVoiceFeedbackIcon at Dimens.dp(30) with the
 * accentColor() tint. VoiceFeedbackComposables wraps INSTANCE as lambda1 and exposes it through
 * getLambda1. The generic invoke unboxes its arguments and delegates to the typed overload, which
 * returns early on the skip path.
 */
package app.notification.compose;

import app.icons.VectorIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconsets.IconResource;

import ui.Dimens;

import fi.velvotro.polarflow.activity.compose.PolarColors;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class VoiceFeedbackFirstLambda implements Function2 {

    public static final VoiceFeedbackFirstLambda INSTANCE = new VoiceFeedbackFirstLambda();

    VoiceFeedbackFirstLambda() {
    }

    /**
     * Returns right after composer.skipToGroupEnd() when (i & 3) == 2 and composer.getSkipping() is true.
     */
    public final void invoke(Composer composer, int i) {
        // Worked case: i = 6 gives 6 & 3 = 2, so the skip depends on getSkipping(); i = 4 gives 0,
        // so the icon is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // traceEventStart and traceEventEnd run only when ComposerKt.isTraceInProgress() is true, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1731011516, i, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$VoiceFeedbackNotificationKt.lambda-1.<anonymous> (VoiceFeedbackNotification.kt:43)");
        }
        // Apart from the icon getter, these arguments match VoiceFeedbackThirdLambda, including
        // null, Dimens.dp(30), accentColor() and the trailing 3456 and 2.
        NotificationsUtilsKt.iconImage(VectorIcons.getVoiceFeedbackIcon(VectorIcons.getDefaultType(IconResource.instance)), null, Dimens.dp(30), PolarColors.accentColor(), composer, 3456, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // A wrong argument type throws ClassCastException, and a null second argument fails on
        // intValue.
        invoke((Composer) v1, ((Number) v2).intValue());
        return Unit.INSTANCE;
    }
}
