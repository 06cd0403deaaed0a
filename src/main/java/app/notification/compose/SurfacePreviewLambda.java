/*
 * Composes a Surface that fills the available size, with VoiceFeedbackComposables.getLambda5() as
 * its content, which wraps VoiceFeedbackNotificationPreviewLambda. VoiceFeedbackComposables
 * registers INSTANCE as lambda6, so this wrapper and its content both live in that holder. The
 * generic invoke unboxes its arguments and delegates to the typed overload.
 */
package app.notification.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SurfacePreviewLambda implements Function2 {

    public static final SurfacePreviewLambda INSTANCE = new SurfacePreviewLambda();

    SurfacePreviewLambda() {
    }

    /**
     * Returns early after composer.skipToGroupEnd() when (i & 3) == 2 and composer.getSkipping() is true.
     */
    public final void invoke(Composer composer, int i) {
        // With i = 2, 2 & 3 = 2, so skipping depends on getSkipping(). With i = 3, 3 & 3 = 3, so
        // the Surface is always composed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-971153855, i, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$VoiceFeedbackNotificationKt.lambda-6.<anonymous> (VoiceFeedbackNotification.kt:214)");
        }
        // The content is read through the getter at render time, so the order in which
        // VoiceFeedbackComposables initializes its fields does not affect this link.
        SurfaceKt.Surface(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null), null, 0L, 0L, null, 0.0f, VoiceFeedbackComposables.INSTANCE.getLambda5(), composer, 1572870, 62);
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
