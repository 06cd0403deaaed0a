package fi.velvotro.polarflow.activity.main.healthconnect;

import privacynotice.PrivacyNoticeSingletons;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Fills the screen with a background colour, puts BackButtonContent in the top bar and the
 * PrivacyNoticeSingletons content in the body.
 */
final class ScaffoldContent implements Function2 {
    final HealthConnectRationaleActivity activity;

    ScaffoldContent(HealthConnectRationaleActivity activity) {
        this.activity = activity;
    }

    public final void content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1559309501, changed, -1, "fi.velvotro.polarflow.activity.main.healthconnect.HealthConnectRationaleActivity.onCreate.<anonymous>.<anonymous> (HealthConnectRationaleActivity.kt:36)");
            }
            Modifier modifierFillMaxSize = SizeKt.fillMaxSize$default(BackgroundKt.background$default(Modifier.Companion, Color.Companion.e(), null, 2, null), 0.0f, 1, null);
            // Key -978695295 matches the trace key used inside BackButtonContent.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-978695295, true, new BackButtonContent(activity), composer, 54);
            ScaffoldKt.Scaffold(modifierFillMaxSize, topBar, null, null, null, 0, 0L, 0L, null, PrivacyNoticeSingletons.Holder.content(), composer, 805306422, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
