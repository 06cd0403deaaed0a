/*
 * Renders the back-arrow icon as a composable lambda. invoke unpacks the Composer and the change
 * flags, then calls drawBackIcon. drawBackIcon draws the auto-mirrored arrow with the description
 * "Back", tinted from the MaterialTheme color set.
 */
package fi.velvotro.polarflow.activity.main.webview;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* compiled from: AuthorizedWebViewActivity.kt */
final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    BackIconLambda() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 arrives boxed as a Number and is unboxed into the int change bitmask.
        drawBackIcon((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void drawBackIcon(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and the composer allows skipping;
        // in every other case the icon is drawn.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(674091620, $changed, -1, "fi.velvotro.polarflow.activity.main.webview.ComposableSingletons$AuthorizedWebViewActivityKt.lambda-1.<anonymous> (AuthorizedWebViewActivity.kt:70)");
            }
            long tint = MaterialTheme.INSTANCE.getColors($composer, MaterialTheme.$stable).j();
            IconKt.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.INSTANCE.getDefault()), "Back", null, tint, $composer, 48, 4);
            // Trace end is paired with the trace start above, and both are gated on
            // isTraceInProgress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
