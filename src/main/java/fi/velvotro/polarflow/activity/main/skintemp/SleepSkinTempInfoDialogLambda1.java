/*
 * Composable body that shows the first sleep skin temperature info page; invoke unpacks the
 * Composer and the change mask and returns Unit.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SleepSkinTempInfoDialogLambda1 implements Function2 {
  public static final SleepSkinTempInfoDialogLambda1 INSTANCE = new SleepSkinTempInfoDialogLambda1();

  SleepSkinTempInfoDialogLambda1() {
  }

  public final void content(Composer $composer, int $changed) {
    // When the low two bits of $changed equal 2 and the composer is skipping, the page isn't
    // emitted again. Otherwise, active tracing brackets the page call under the key used for the
    // cached lambda.
    if (((($changed & 3) == 2) && $composer.getSkipping())) {
      $composer.skipToGroupEnd();
    }
    else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-269682301, $changed, (-1), "fi.velvotro.polarflow.activity.main.skintemp.ComposableSingletons$SleepSkinTempInfoDialogKt.lambda-1.<anonymous> (SleepSkinTempInfoDialog.kt:37)");
      }
      SleepSkinTempInfoPagesKt.showInfoPageOne($composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    content((Composer)p1, ((Number)p2).intValue());
    return Unit.INSTANCE;
  }
}
