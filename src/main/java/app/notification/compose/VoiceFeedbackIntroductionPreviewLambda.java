package app.notification.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackIntroductionNotification;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Preview of the maximized voice feedback introduction with three remembered no-op callbacks.
 */
final class VoiceFeedbackIntroductionPreviewLambda implements Function2 {

    public static final VoiceFeedbackIntroductionPreviewLambda INSTANCE = new VoiceFeedbackIntroductionPreviewLambda();

    VoiceFeedbackIntroductionPreviewLambda() {
    }

    /**
     * These no-op callbacks exist only for the preview.
     */
    private static final Unit invoke$onDismissPreview() {
        return Unit.INSTANCE;
    }

    private static final Unit invoke$onFirstActionPreview() {
        return Unit.INSTANCE;
    }

    private static final Unit invoke$onSecondActionPreview() {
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
            ComposerKt.traceEventStart(1322248835, i, -1, "fi.velvotro.polarflow.notifications.inappnotification.view.ComposableSingletons$VoiceFeedbackNotificationKt.lambda-7.<anonymous> (VoiceFeedbackNotification.kt:238)");
        }
        // Preview callbacks are remembered so the same instances survive recomposition
        composer.startReplaceGroup(-1198424507);
        // The stored value is compared against companion.getEmpty(). On the first pass it matches, so the
        // callback is created and stored. Later passes reuse it.
        Object dismissValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (dismissValue == companion.getEmpty()) {
            dismissValue = (Function0) () -> invoke$onDismissPreview();
            composer.updateRememberedValue(dismissValue);
        }
        Function0 onDismissPreview = (Function0) dismissValue;
        composer.endReplaceGroup();
        // The three callbacks use three distinct group keys, each opened with startReplaceGroup and closed with endReplaceGroup
        // in order. Reordering or sharing a key would mix up their slots.
        composer.startReplaceGroup(-1198422683);
        Object firstActionValue = composer.rememberedValue();
        if (firstActionValue == companion.getEmpty()) {
            firstActionValue = (Function0) () -> invoke$onFirstActionPreview();
            composer.updateRememberedValue(firstActionValue);
        }
        Function0 onFirstActionPreview = (Function0) firstActionValue;
        composer.endReplaceGroup();
        // Dismiss and first action go into the notification. The second action is passed
        // separately below.
        VoiceFeedbackIntroductionNotification voiceFeedbackIntroductionNotification = new VoiceFeedbackIntroductionNotification(false, onDismissPreview, onFirstActionPreview);
        composer.startReplaceGroup(-1198420059);
        Object secondActionValue = composer.rememberedValue();
        if (secondActionValue == companion.getEmpty()) {
            secondActionValue = (Function0) () -> invoke$onSecondActionPreview();
            composer.updateRememberedValue(secondActionValue);
        }
        Function0 onSecondActionPreview = (Function0) secondActionValue;
        composer.endReplaceGroup();
        // The boolean is true, so this preview always shows the expanded layout.
        VoiceFeedbackNotificationKt.MaximizedVoiceFeedbackIntroduction(voiceFeedbackIntroductionNotification, true, onSecondActionPreview, composer, 432);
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
