/*
 * Composable body for the sleep skin temperature fragment that draws a single themed icon; invoke
 * unpacks the Composer and the change mask and returns Unit. When the low two bits of $changed
 * equal 2 and the composer is skipping, nothing is emitted again.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import app.icons.ca;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SleepSkinTemperatureFragmentLambda1 implements Function2 {
  public static final SleepSkinTemperatureFragmentLambda1 INSTANCE = new SleepSkinTemperatureFragmentLambda1();

  SleepSkinTemperatureFragmentLambda1() {
  }

  public final void content(Composer $composer, int $changed) {
    if (((($changed & 3) == 2) && $composer.getSkipping())) {
      $composer.skipToGroupEnd();
    }
    else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1680687457, $changed, (-1), "fi.velvotro.polarflow.activity.main.skintemp.ComposableSingletons$SleepSkinTemperatureFragmentKt.lambda-1.<anonymous> (SleepSkinTemperatureFragment.kt:135)");
      }
      // Passes null as the content description, so the icon carries no accessibility label. The
      // tint is read from the current MaterialTheme colors through the same composer.
      IconKt.Icon(ca.fm(a6.m_2.a), null, null, MaterialTheme.INSTANCE.getColors($composer, MaterialTheme.$stable).j(), $composer, 48, 4);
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
