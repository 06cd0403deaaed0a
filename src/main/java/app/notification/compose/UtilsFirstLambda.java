/*
 * Draws the icon returned by VectorIcons.getEhIcon, tinted with iconTint(), as the body of a
 * composable lambda. NotificationsUtilsComposables wraps INSTANCE as lambda1 and exposes it
 * through getUtilsLambda1. The generic invoke casts the Composer, unboxes the Number to an int and
 * calls render, which skips or draws depending on $changed and the composer's skipping state.
 */
package app.notification.compose;

import app.icons.VectorIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconsets.IconResource;

import fi.velvotro.polarflow.activity.compose.PolarColors;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class UtilsFirstLambda implements Function2 {

    public static final UtilsFirstLambda INSTANCE = new UtilsFirstLambda();

    UtilsFirstLambda() {
    }

    /**
     * The body is skipped, leaving only $composer.skipToGroupEnd(), when ($changed & 3) == 2 and $composer.getSkipping()
     * is true.
     */
    public final void render(Composer $composer, int $changed) {
        // Worked case: $changed = 6 gives 6 & 3 = 2, so the skip path is possible; $changed = 1
        // gives 1, so the icon is drawn.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            // Tracing calls are guarded by ComposerKt.isTraceInProgress(), so traceEventEnd runs only if traceEventStart ran.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-811294044, $changed, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$NotificationsUtilsKt.lambda-1.<anonymous> (NotificationsUtils.kt:154)");
            }
            // null is passed where the Arrow up and Close lambdas pass a text. The 0.0f and the
            // trailing 3072 and 6 go to iconImage unchanged.
            NotificationsUtilsKt.iconImage(VectorIcons.getEhIcon(VectorIcons.getDefaultType(IconResource.instance)), null, 0.0f, PolarColors.iconTint(), $composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object obj1) {
        // A wrong argument type throws ClassCastException, and a null second argument fails on
        // intValue.
        render((Composer) object, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }
}
