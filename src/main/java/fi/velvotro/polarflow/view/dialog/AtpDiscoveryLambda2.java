/*
 * Renders CoreCache.DialogContent with two remembered callbacks that only return Unit, so the
 * dialog body appears with no actions wired to it.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class AtpDiscoveryLambda2 implements Function2 {

    public static final AtpDiscoveryLambda2 INSTANCE = new AtpDiscoveryLambda2();

    AtpDiscoveryLambda2() {
    }

    /**
     * Target of the first callback handed to DialogContent; it does nothing but return Unit.
     */
    private static final Unit firstNoOp() {
        return Unit.INSTANCE;
    }

    /**
     * Target of the second callback; like firstNoOp it only returns Unit.
     */
    private static final Unit secondNoOp() {
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1135236746, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AtpDiscoveryDialogKt.lambda-2.<anonymous> (AtpDiscoveryDialog.kt:157)");
            }
            // Remember both no-op callbacks across recompositions.
            composer.startReplaceGroup(-779401694);
            // On the first composition of this group rememberedValue returns Composer.Empty, so
            // the lambda is made and stored once; later recompositions read back the same
            // instance, and DialogContent gets a stable argument.
            Object value = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (value == companion.getEmpty()) {
                value = (Function0) () -> firstNoOp();
                composer.updateRememberedValue(value);
            }
            Function0 callback1 = (Function0) value;
            composer.endReplaceGroup();
            // Each remembered callback has its own replace group with a distinct key, so the two
            // slots stay separate and are read in the same order on every composition.
            composer.startReplaceGroup(-779400734);
            Object value2 = composer.rememberedValue();
            if (value2 == companion.getEmpty()) {
                value2 = (Function0) () -> secondNoOp();
                composer.updateRememberedValue(value2);
            }
            composer.endReplaceGroup();
            // The callbacks are passed in the order they were remembered, the first group's
            // callback first.
            CoreCache.DialogContent(callback1, (Function0) value2, composer, 54);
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
