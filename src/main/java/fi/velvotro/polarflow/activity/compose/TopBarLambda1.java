/*
 * Gives Compose a no-op body for TopBarComposables' lambda: invoke unpacks the Composer and change
 * mask, and render uses them to skip or make an empty pass.
 */
package fi.velvotro.polarflow.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Empty composable content: it only skips or records trace events
final class TopBarLambda1 implements Function2 {
    public static final TopBarLambda1 INSTANCE = new TopBarLambda1();

    public final void render(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer allows it; i = 6 gives 6
        // & 3 = 2.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-584173043, i, -1, "fi.velvotro.polarflow.activity.compose.ComposableSingletons$TopBarKt.lambda-1.<anonymous> (TopBar.kt:49)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts fail if given other types; the result is always Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
