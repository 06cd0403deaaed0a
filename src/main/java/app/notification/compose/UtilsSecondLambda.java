/*
 * Draws the icon returned by VectorIcons.getOdIcon, tinted with iconTint(), as the body of a
 * composable lambda. NotificationsUtilsComposables wraps INSTANCE as lambda2 and exposes it
 * through getUtilsLambda2. The generic invoke unboxes its arguments and calls render.
 */
package app.notification.compose;

import app.icons.VectorIcons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconsets.IconResource;

import fi.velvotro.polarflow.activity.compose.PolarColors;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class UtilsSecondLambda implements Function2 {

    public static final UtilsSecondLambda INSTANCE = new UtilsSecondLambda();

    UtilsSecondLambda() {
    }

    /**
     * The body is skipped, leaving only $composer.skipToGroupEnd(), when ($changed & 3) == 2 and $composer.getSkipping()
     * is true.
     */
    public final void render(Composer $composer, int $changed) {
        // && short-circuits: with $changed = 6, 6 & 3 = 2, so getSkipping() decides; with $changed
        // = 0, 0 & 3 = 0, so getSkipping() is never read.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(637934073, $changed, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$NotificationsUtilsKt.lambda-2.<anonymous> (NotificationsUtils.kt:167)");
            }
            // The arguments match UtilsFirstLambda exactly except for the icon getter, so the two
            // icons share null, 0.0f, the iconTint() tint and the trailing 3072 and 6.
            NotificationsUtilsKt.iconImage(VectorIcons.getOdIcon(VectorIcons.getDefaultType(IconResource.instance)), null, 0.0f, PolarColors.iconTint(), $composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object obj1) {
        render((Composer) object, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }
}
