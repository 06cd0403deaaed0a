package fi.velvotro.polarflow.activity.main.skintemp;

import app.functions.p_2;

/** Cached composable lambdas of the sleep skin temperature fragment */
public final class SleepSkinTemperatureFragmentComposables {
  public static final SleepSkinTemperatureFragmentComposables INSTANCE = new SleepSkinTemperatureFragmentComposables();

  private static p_2 lambda1 = androidx.compose.runtime.internal.b_2.c(-1680687457, false, SleepSkinTemperatureFragmentLambda1.INSTANCE);

  /** @return lambda1 */
  public final p_2 getLambda1() {
    return lambda1;
  }
}
