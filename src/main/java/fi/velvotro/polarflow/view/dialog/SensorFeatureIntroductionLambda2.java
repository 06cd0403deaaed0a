/*
 * Shows the SensorMagnum feature introduction dialog as a Compose content block. It reads the
 * introduction data from SensorMagnum.INSTANCE and gets a no-op callback kept in the composer's
 * slot table. It then passes both to SensorFeatureIntroductionViews.featureIntroductionDialog.
 * SensorFeatureIntroductionDialogSingletons wraps its one instance as lambda2 with key
 * -1849722894.
 */
package fi.velvotro.polarflow.view.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fi.velvotro.polarflow.models.device.spec.SensorFeatureIntroductionData;
import fi.velvotro.polarflow.models.device.spec.SensorMagnum;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: SensorFeatureIntroductionDialog.kt */
final class SensorFeatureIntroductionDialogSingletons$lambda2$1 implements Function2 {

    public static final SensorFeatureIntroductionDialogSingletons$lambda2$1 INSTANCE = new SensorFeatureIntroductionDialogSingletons$lambda2$1();

    SensorFeatureIntroductionDialogSingletons$lambda2$1() {
    }

    /**
     * Serves as the body of the remembered callback: it does nothing and returns Unit.INSTANCE, so
     * invoking it from the dialog has no effect.
     */
    private static final Unit invoke$lambda$0() {
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int i) {
        // Returns early only when i & 3 == 2 and getSkipping() is true. For example, i = 2 skips,
        // while i = 0 draws the dialog.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1849722894, i, -1, "fi.velvotro.polarflow.view.dialog.ComposableSingletons$SensorFeatureIntroductionDialogKt.lambda-2.<anonymous> (SensorFeatureIntroductionDialog.kt:226)");
        }
        // The data is fetched anew on each run that isn't skipped; unlike the callback, it is not
        // stored in the composer.
        SensorFeatureIntroductionData sensorFeatureIntroductionData = SensorMagnum.INSTANCE.getSensorFeatureIntroductionData();
        // The no-op callback is remembered so it survives recomposition
        composer.startReplaceGroup(-1781516695);
        Object remembered = composer.rememberedValue();
        // On the first run the slot holds Composer.Companion.getEmpty(), so the lambda is built
        // and stored. Later runs find it and return that same instance, so the callback passed to
        // featureIntroductionDialog stays the same object between runs.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> invoke$lambda$0();
            composer.updateRememberedValue(remembered);
        }
        Function0 function0 = (Function0) remembered;
        // Closes the group opened by startReplaceGroup(-1781516695) above. The open and close calls must stay
        // paired, or the slot table is left unbalanced.
        composer.endReplaceGroup();
        // The data and the remembered callback are the first two arguments, and the flags are the
        // fixed value 48.
        SensorFeatureIntroductionViews.featureIntroductionDialog(sensorFeatureIntroductionData, function0, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the flags from the Number argument and always returns Unit.INSTANCE.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
