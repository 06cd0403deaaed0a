/*
 * Holds one cached composable lambda for the sleep skin temperature fragment, created once
 * statically from SleepSkinTemperatureFragmentLambda1 and handed out by getLambda1 on the INSTANCE
 * singleton.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import kotlin.jvm.functions.Function2;

/** Cached composable lambdas of the sleep skin temperature fragment */
public final class SleepSkinTemperatureFragmentComposables {
  public static final SleepSkinTemperatureFragmentComposables INSTANCE = new SleepSkinTemperatureFragmentComposables();

  private static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1680687457, false, SleepSkinTemperatureFragmentLambda1.INSTANCE);

  /** @return lambda1 */
  public final Function2 getLambda1() {
    return lambda1;
  }
}
