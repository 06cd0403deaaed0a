/*
 * Draws the icon returned by VectorIcons.getPersonIcon at Dimens.dp(30) with the accentColor()
 * tint and null text. VoiceFeedbackComposables wraps INSTANCE as lambda3 and exposes it through
 * getLambda3. The generic invoke casts and unboxes its arguments and delegates to the typed
 * overload.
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

final class VoiceFeedbackThirdLambda implements Function2 {

    public static final VoiceFeedbackThirdLambda INSTANCE = new VoiceFeedbackThirdLambda();

    VoiceFeedbackThirdLambda() {
    }

    /**
     * Returns early after composer.skipToGroupEnd() when (i & 3) == 2 and composer.getSkipping() is true.
     */
    public final void invoke(Composer composer, int i) {
        // Worked case: i = 6 gives 6 & 3 = 2, so getSkipping() decides; i = 7 gives 3, so the icon
        // is always drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(428494085, i, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$VoiceFeedbackNotificationKt.lambda-3.<anonymous> (VoiceFeedbackNotification.kt:124)");
        }
        // Apart from the icon getter, these arguments match VoiceFeedbackFirstLambda, so the two
        // icons share size, tint and the trailing 3456 and 2.
        NotificationsUtilsKt.iconImage(VectorIcons.getPersonIcon(VectorIcons.getDefaultType(IconResource.instance)), null, Dimens.dp(30), PolarColors.accentColor(), composer, 3456, 2);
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
