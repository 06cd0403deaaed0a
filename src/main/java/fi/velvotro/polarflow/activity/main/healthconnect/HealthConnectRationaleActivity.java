/*
 * Shows a Compose screen as soon as it is created: onCreate calls setContent with no parent
 * composition and a lambda that draws ActivityScaffold.Content. That content is ScaffoldContent,
 * which lays out a Scaffold with BackButtonContent as the top bar, so pressing the back arrow ends
 * the activity.
 */
package fi.velvotro.polarflow.activity.main.healthconnect;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import fi.velvotro.polarflow.activity.compose.ActivityScaffold;

import kotlin.Unit;

public final class HealthConnectRationaleActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1260161479, true, new Function2() {
            public final void content(Composer composer, int changed) {
                // Skips when the change bits report that nothing changed and the composer allows
                // skipping.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1260161479, changed, -1, "fi.velvotro.polarflow.activity.main.healthconnect.HealthConnectRationaleActivity.onCreate.<anonymous> (HealthConnectRationaleActivity.kt:35)");
                    }
                    // rememberComposableLambda keeps one remembered lambda for this key across
                    // recompositions rather than making a new one each time.
                    ActivityScaffold.Content(null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1559309501, true,
                                    new ScaffoldContent(HealthConnectRationaleActivity.this), composer, 54),
                            composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // The second argument is unboxed from a Number to the int change flags.
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }));
    }
}
