package fi.velvotro.polarflow.activity.main.healthconnect;

import privacynotice.PrivacyNoticeSingletons;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;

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
            // White (0xFFFFFFFF) stands for the Color.Companion getter under its R8 name e(), which can't be told
            // (the Scaffold's container colour covers it); ComposeCalls hands on to the Compose functions whose
            // JVM names javac can't call.
            Modifier modifierFillMaxSize = SizeKt.fillMaxSize(ComposeCalls.background(Modifier.Companion, ColorKt.Color(0xFFFFFFFF)), 1.0f);
            // Key -978695295 matches the trace key used inside BackButtonContent.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-978695295, true, new BackButtonContent(activity), composer, 54);
            // 438: the three arguments marked static (0b011) at their places in this call.
            ComposeCalls.Scaffold(modifierFillMaxSize, (Function2) topBar, PrivacyNoticeSingletons.INSTANCE.getContent(), composer, 438);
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
