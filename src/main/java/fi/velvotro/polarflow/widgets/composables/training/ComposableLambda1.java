/*
 * A Compose content body that TrainingCommonComposables registers under key -1632885681. invoke
 * unboxes its arguments and calls render, which either skips the group or runs its body inside an
 * optional trace section.
 */
package fi.velvotro.polarflow.widgets.composables.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableLambda1 implements Function2 {
    public static final ComposableLambda1 INSTANCE = new ComposableLambda1();
    public final void render(Composer composer, int changed) {
        // The body is skipped only when the two low bits of changed equal 2 and the composer also
        // reports that skipping is allowed. Any other flag value forces the body to run.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key that TrainingCommonComposables passes to
                // composableLambdaInstance.
                ComposerKt.traceEventStart(-1632885681, changed, -1, "fi.velvotro.polarflow.widgets.composables.training.ComposableSingletons$TrainingCommonComposablesKt.lambda-1.<anonymous> (TrainingCommonComposables.kt:122)");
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
        // changed arrives boxed, so it is read through Number. A first argument that is not a
        // Composer fails the cast.
        this.render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
