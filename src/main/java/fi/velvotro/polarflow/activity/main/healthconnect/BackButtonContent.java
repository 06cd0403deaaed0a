/*
 * Composable content for the top bar of HealthConnectRationaleActivity: it draws TopBarKt.topBar
 * with the auto-mirrored back arrow and a click callback that finishes the activity.
 * ScaffoldContent wraps it with rememberComposableLambda under the same key used in the trace
 * here, and invoke turns the untyped Function2 call into a call to content.
 */
package fi.velvotro.polarflow.activity.main.healthconnect;

import androidx.compose.runtime.Composer;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fi.velvotro.polarflow.activity.compose.TopBarKt;

import kotlin.Unit;

final class BackButtonContent implements Function2 {
    final HealthConnectRationaleActivity activity;

    BackButtonContent(HealthConnectRationaleActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns Unit so that it fits the Function0 handed to topBar.
     */
    private static Unit finishActivity(HealthConnectRationaleActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int changed) {
        // Skips when the low two change bits are 0b10, meaning the caller reports no change, and
        // the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd run only while tracing, and the two must stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-978695295, changed, -1, "fi.velvotro.polarflow.activity.main.healthconnect.HealthConnectRationaleActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (HealthConnectRationaleActivity.kt:41)");
            }
            ImageVector imageVector = ArrowBackKt.getArrowBack(Icons.AutoMirrored.INSTANCE.getDefault());
            // Inside this replaceable group a new lambda is made only when the activity instance
            // changed or the slot is still empty, so later recompositions hand topBar the same
            // Function0.
            composer.startReplaceableGroup(2084281027);
            boolean changedInstance = composer.changedInstance(activity);
            final HealthConnectRationaleActivity healthConnectRationaleActivity = activity;
            Object it$iv = composer.rememberedValue();
            if (changedInstance || it$iv == Composer.Companion.getEmpty()) {
                Object value = (Function0) () -> finishActivity(healthConnectRationaleActivity);
                composer.updateRememberedValue(value);
                it$iv = value;
            }
            Function0 function0 = (Function0) it$iv;
            composer.endReplaceableGroup();
            TopBarKt.topBar(imageVector, "", 0L, function0, true, 0L, composer, 24624, 36);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 must be a Number; it is unboxed to the int change flags.
        content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
