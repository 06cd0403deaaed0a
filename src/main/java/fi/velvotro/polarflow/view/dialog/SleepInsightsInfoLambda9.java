/*
 * Singleton Function2 that renders info page one with flags 0; contentLambda9 wraps it, and lambda
 * 13 uses it as the first pager page.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class SleepInsightsInfoLambda9 implements Function2 {
    public static final SleepInsightsInfoLambda9 INSTANCE = new SleepInsightsInfoLambda9();

    SleepInsightsInfoLambda9() {
    }

    public final void render(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events are emitted only while a composition trace is running, and they use the
        // same key given to composableLambdaInstance.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1253863978, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SleepInsightsInfoDialogKt.lambda-9.<anonymous> (SleepInsightsInfoDialog.kt:171)");
        }
        SleepInsightsInfoPages.showSleepInsightsInfoPageOne(composer, 0);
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
