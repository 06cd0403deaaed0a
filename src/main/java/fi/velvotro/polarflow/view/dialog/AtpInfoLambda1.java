/*
 * Draws one icon for the ATP info dialog, taken from IconResource's icon set through VectorIcons
 * and tinted with a color from the current MaterialTheme palette. Its drawing code is the same as
 * AtpDiscoveryLambda1's, so the two dialogs show matching icons.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.material.IconKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import app.icons.VectorIcons;

import kotlin.Unit;

import glyphs.IconResource;

final class AtpInfoLambda1 implements Function2 {

    public static final AtpInfoLambda1 INSTANCE = new AtpInfoLambda1();

    AtpInfoLambda1() {
    }

    public final void render(Composer composer, int i) {
        // The icon is drawn unless the changed flags have low bits 2 and the composer is skipping;
        // i = 6 gives 6 & 3 = 2 and may skip, while i = 3 draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1882710412, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AtpInfoDialogKt.lambda-1.<anonymous> (AtpInfoDialog.kt:93)");
            }
            // The plain Modifier gives the icon no extra size, padding or click behaviour.
            Modifier.Companion companion = Modifier.Companion;
            // With a null content description the icon gets no accessibility label; the tint is
            // read from the theme on each composition.
            IconKt.Icon(VectorIcons.getImage(VectorIcons.getIconSet(IconResource.INSTANCE)), null, companion, MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j(), composer, 432, 0);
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
