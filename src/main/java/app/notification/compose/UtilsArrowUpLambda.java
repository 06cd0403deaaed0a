/*
 * Draws the icon returned by VectorIcons.getUaIcon with the text "Arrow up", tinted from the
 * current MaterialTheme colors, which are read through $composer. NotificationsUtilsComposables
 * wraps INSTANCE as lambda3 and exposes it through getUtilsArrowUpLambda. invoke casts and unboxes
 * its two arguments and then calls render.
 */
package app.notification.compose;

import app.icons.VectorIcons;

import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconsets.IconResource;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class UtilsArrowUpLambda implements Function2 {

    public static final UtilsArrowUpLambda INSTANCE = new UtilsArrowUpLambda();

    UtilsArrowUpLambda() {
    }

    /**
     * Only $composer.skipToGroupEnd() runs when ($changed & 3) == 2 and $composer.getSkipping() is true.
     */
    public final void render(Composer $composer, int $changed) {
        // && short-circuits, so getSkipping() is read only when ($changed & 3) == 2, for example
        // when $changed is 2 or 6.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1330721785, $changed, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$NotificationsUtilsKt.lambda-3.<anonymous> (NotificationsUtils.kt:181)");
            }
            // getColors takes $composer, so render must run inside a composition, and the tint
            // follows whichever MaterialTheme encloses the call.
            NotificationsUtilsKt.iconImage(VectorIcons.getUaIcon(VectorIcons.getDefaultType(IconResource.instance)), "Arrow up", 0.0f, MaterialTheme.INSTANCE.getColors($composer, MaterialTheme.$stable).k(), $composer, 48, 4);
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
