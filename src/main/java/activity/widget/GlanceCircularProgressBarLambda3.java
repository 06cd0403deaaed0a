/*
 * Composable body for the third progress-bar slot: it composes nothing itself, skipping when
 * allowed and otherwise bracketing a trace section keyed 896984260 while tracing runs.
 */
package activity.widget;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class GlanceCircularProgressBarLambda3 implements Function2 {
    public static final GlanceCircularProgressBarLambda3 INSTANCE = new GlanceCircularProgressBarLambda3();

    GlanceCircularProgressBarLambda3() {
    }

    public final void render(Composer composer, int i) {
        // Low two bits equal to 2 (e.g. i = 10, since 10 & 3 = 2) together with a skipping
        // composer end the group at once.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(896984260, i, -1, "fi.velvotro.polarflow.widgets.composables.activity.ComposableSingletons$GlanceCircularProgressBarKt.lambda-3.<anonymous> (GlanceCircularProgressBar.kt:179)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
