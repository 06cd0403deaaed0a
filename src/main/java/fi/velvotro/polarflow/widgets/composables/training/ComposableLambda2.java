/*
 * A Compose content body that TrainingCommonComposables registers under key -246875832. invoke
 * unboxes the Composer and flag arguments, and render either skips the group or runs inside an
 * optional trace section.
 */
package fi.velvotro.polarflow.widgets.composables.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableLambda2 implements Function2 {
    public static final ComposableLambda2 INSTANCE = new ComposableLambda2();
    public final void render(Composer composer, int changed) {
        // The body is skipped only if the low two flag bits are exactly 2 and the composer says
        // skipping is allowed. Otherwise it executes.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the registration of composable2, so trace events pair with that
                // lambda instance.
                ComposerKt.traceEventStart(-246875832, changed, -1, "fi.velvotro.polarflow.widgets.composables.training.ComposableSingletons$TrainingCommonComposablesKt.lambda-2.<anonymous> (TrainingCommonComposables.kt:193)");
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
        // changed is boxed and read through Number before render is called.
        this.render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
