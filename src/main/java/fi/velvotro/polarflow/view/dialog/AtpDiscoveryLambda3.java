/*
 * Wraps the discovery dialog content in ActivityScaffold.Content, with the second shared wrapper
 * from AtpDiscoveryComposables as the scaffold's body.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import fi.velvotro.polarflow.activity.compose.ActivityScaffold;

import kotlin.Unit;

final class AtpDiscoveryLambda3 implements Function2 {

    public static final AtpDiscoveryLambda3 INSTANCE = new AtpDiscoveryLambda3();

    AtpDiscoveryLambda3() {
    }

    public final void render(Composer composer, int i) {
        // The scaffold is built unless the low two bits of i are 2 and the composer is skipping; i
        // = 2 may skip, while i = 1 renders.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1524374828, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AtpDiscoveryDialogKt.lambda-3.<anonymous> (AtpDiscoveryDialog.kt:156)");
            }
            // The body comes from the shared singleton, so it is the AtpDiscoveryLambda2 renderer
            // and the same object on every recomposition; the first argument is left null.
            ActivityScaffold.Content(null, AtpDiscoveryComposables.INSTANCE.getLambda2(), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
