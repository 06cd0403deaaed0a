package app.notification.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Preview of the maximized voice feedback notification with no-op callbacks.
 */
final class VoiceFeedbackNotificationPreviewLambda implements Function2 {

    public static final VoiceFeedbackNotificationPreviewLambda INSTANCE = new VoiceFeedbackNotificationPreviewLambda();

    VoiceFeedbackNotificationPreviewLambda() {
    }

    /**
     * No-op dismiss callback, used only for the preview.
     */
    private static final Unit invoke$onDismissPreview() {
        return Unit.INSTANCE;
    }

    private static final Unit invoke$onActionPreview() {
        return Unit.INSTANCE;
    }

    /**
     * Returns early after composer.skipToGroupEnd() when (i & 3) == 2 and composer.getSkipping() is true.
     */
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-790708355, i, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$VoiceFeedbackNotificationKt.lambda-5.<anonymous> (VoiceFeedbackNotification.kt:215)");
        }
        // Preview callbacks are remembered so the same instances survive recomposition
        composer.startReplaceGroup(81416099);
        // The stored value is compared against companion.getEmpty(). On the first pass it matches, so a
        // new callback is created and stored with updateRememberedValue. Later passes reuse the stored one.
        Object dismissValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (dismissValue == companion.getEmpty()) {
            dismissValue = (Function0) () -> invoke$onDismissPreview();
            composer.updateRememberedValue(dismissValue);
        }
        Function0 onDismissPreview = (Function0) dismissValue;
        // Each startReplaceGroup group must be closed with endReplaceGroup before the next one opens, or the group structure
        // breaks.
        composer.endReplaceGroup();
        // The notification is rebuilt on every pass, but it receives the remembered dismiss
        // callback.
        VoiceFeedbackNotification voiceFeedbackNotification = new VoiceFeedbackNotification(false, onDismissPreview);
        // A distinct group key keeps the action callback's slot separate from the dismiss slot.
        composer.startReplaceGroup(81418691);
        Object actionValue = composer.rememberedValue();
        if (actionValue == companion.getEmpty()) {
            actionValue = (Function0) () -> invoke$onActionPreview();
            composer.updateRememberedValue(actionValue);
        }
        Function0 onActionPreview = (Function0) actionValue;
        composer.endReplaceGroup();
        // The boolean is true, so this preview always renders the expanded state.
        VoiceFeedbackNotificationKt.MaximizedVoiceFeedback(voiceFeedbackNotification, true, onActionPreview, composer, 432);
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
