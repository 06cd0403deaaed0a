/*
 * Renders one icon as a composable lambda body: VectorIcons resolves the default icon type and
 * getCachedFb fetches the icon, then NotificationsUtilsKt.iconImage draws it with the "#Battery"
 * text, Dimens.dp(30) and the primaryColor() tint. H10NotificationComposables wraps INSTANCE with
 * composableLambdaInstance. The composition calls the generic invoke, which unboxes its arguments
 * and forwards them to render.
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

final class H10BatteryLambda implements Function2 {

    public static final H10BatteryLambda INSTANCE = new H10BatteryLambda();

    H10BatteryLambda() {
    }

    /**
     * Draws nothing new when ($changed & 3) == 2 and $composer.getSkipping() holds. Only $composer.skipToGroupEnd() runs
     * then.
     */
    public final void render(Composer $composer, int $changed) {
        // Worked case: $changed = 6 gives 6 & 3 = 2, so the skip depends on getSkipping();
        // $changed = 7 gives 3, so the icon is always drawn.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            // The key passed to traceEventStart must equal the key registered for lambda2 in
            // H10NotificationComposables.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-615608289, $changed, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$H10NotificationKt.lambda-2.<anonymous> (H10Notification.kt:254)");
            }
            // The icon is looked up again on every pass that is not skipped, because the class has
            // no field except INSTANCE and caches nothing.
            NotificationsUtilsKt.iconImage(VectorIcons.getCachedFb(VectorIcons.getDefaultType(IconResource.instance)), "#Battery", Dimens.dp(30), PolarColors.primaryColor(), $composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object obj1) {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException. A null second argument fails on intValue.
        render((Composer) object, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }
}
