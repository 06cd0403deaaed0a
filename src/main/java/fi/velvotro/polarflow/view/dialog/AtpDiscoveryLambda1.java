/*
 * Draws one icon, taken from the icon set of IconResource through VectorIcons, tinted with a color
 * read from the current MaterialTheme palette. The tint is read on each composition, so a theme
 * change takes effect on the next recomposition.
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

final class AtpDiscoveryLambda1 implements Function2 {

    public static final AtpDiscoveryLambda1 INSTANCE = new AtpDiscoveryLambda1();

    AtpDiscoveryLambda1() {
    }

    public final void render(Composer composer, int i) {
        // The icon is drawn unless the low two bits of the changed flags equal 2 and the composer
        // is skipping; i = 2 may skip, i = 0 draws.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1370404331, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$AtpDiscoveryDialogKt.lambda-1.<anonymous> (AtpDiscoveryDialog.kt:102)");
            }
            // The bare Modifier adds no layout, padding or input handling beyond what Icon applies
            // itself.
            Modifier.Companion companion = Modifier.Companion;
            // A null content description leaves the icon without an accessibility label, so it is
            // treated as decoration.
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
