package app.notification.compose;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import ui.Dimens;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton that renders the H10 info text. It is reached only through the wrapper held
 * by H10NotificationComposables.
 */
final class H10InfoLambda implements Function2 {

    public static final H10InfoLambda INSTANCE = new H10InfoLambda();

    H10InfoLambda() {
    }

    /**
     * Renders the info text unless the low two bits of $changed equal 2 and $composer.getSkipping() is true.
     * In that case only $composer.skipToGroupEnd() runs.
     */
    public final void render(Composer $composer, int $changed) {
        // The bitmask test comes first, so $composer.getSkipping() is consulted only when ($changed & 3) ==
        // 2.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            // traceEventStart and traceEventEnd are called only while ComposerKt.isTraceInProgress() is true, so the begin and end calls
            // stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63969453, $changed, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$H10NotificationKt.lambda-1.<anonymous> (H10Notification.kt:134)");
            }
            // The text is a fixed string with CRLF paragraph breaks and is not localized. Edit it
            // here directly.
            String str = "#You can start remote training session without phone or use Flow app Training recording feature and phone GPS.\r\n\r\nTo stop remote session, after you leave phone bluetooth area, take off your chest strap.\r\n\r\nRemember to save your training to Flow app by fasten the strap again later.";
            // Test code finds this text by the tag "h10NotificationInfoText". Renaming the tag
            // breaks those lookups.
            NotificationsUtilsKt.polarCustomText(str, TestTagKt.testTag(PaddingKt.padding(Modifier.Companion, Dimens.dp(8)), "h10NotificationInfoText"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 54, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object obj1) {
        // Casts the raw arguments. A non-Composer first argument or a non-Number second argument
        // throws ClassCastException.
        render((Composer) object, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }
}
