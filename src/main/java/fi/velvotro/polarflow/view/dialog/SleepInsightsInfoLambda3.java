/*
 * Singleton Function2 that renders info page three through showSleepInsightsInfoPageThree with
 * flags 0; contentLambda3 wraps it and getLambda3 returns it.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class SleepInsightsInfoLambda3 implements Function2 {
    public static final SleepInsightsInfoLambda3 INSTANCE = new SleepInsightsInfoLambda3();

    SleepInsightsInfoLambda3() {
    }

    public final void render(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events are emitted only while a composition trace is running, and they use the
        // same key given to composableLambdaInstance.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(563824117, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-3.<anonymous> (SleepInsightsInfoDialog.kt:42)");
        }
        SleepInsightsInfoPages.showSleepInsightsInfoPageThree(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Adapts the untyped Function2 call to render and returns Unit because render has no result.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
