/*
 * A Compose content body that TrainingCommonComposables registers under key -1928862665. invoke
 * adapts the generic Function2 call to render, which either skips its group or runs inside an
 * optional trace section.
 */
package fi.velvotro.polarflow.widgets.composables.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableLambda3 implements Function2 {
    public static final ComposableLambda3 INSTANCE = new ComposableLambda3();
    public final void render(Composer composer, int changed) {
        // The body is skipped only when the two low bits of changed equal 2 and the composer
        // permits skipping. Any other combination runs it.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key is the one composable3 is registered with, which links the trace to
                // that instance.
                ComposerKt.traceEventStart(-1928862665, changed, -1, "fi.velvotro.polarflow.widgets.composables.training.ComposableSingletons$TrainingCommonComposablesKt.lambda-3.<anonymous> (TrainingCommonComposables.kt:238)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The boxed flag argument is unwrapped through Number. The Composer cast fails on any
        // other type.
        this.render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
