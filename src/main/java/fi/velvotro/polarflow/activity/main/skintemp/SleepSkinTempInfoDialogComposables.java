/*
 * Holds five composable lambdas for the sleep skin temperature info dialog, built once in static
 * initializers and shared through the INSTANCE singleton. Each wraps a
 * SleepSkinTempInfoDialogLambda singleton with composableLambdaInstance, under the same key that
 * lambda passes to traceEventStart, so each pair must stay in step.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import kotlin.jvm.functions.Function2;

/** Cached composable lambdas of the sleep skin temperature info dialog */
public final class SleepSkinTempInfoDialogComposables {
  public static final SleepSkinTempInfoDialogComposables INSTANCE = new SleepSkinTempInfoDialogComposables();

  /**
   * Lambdas one to four show info pages one to four in order.
   */
  private static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-269682301, false, SleepSkinTempInfoDialogLambda1.INSTANCE);

  private static Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-972278140, false, SleepSkinTempInfoDialogLambda2.INSTANCE);

  private static Function2 lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1674873979, false, SleepSkinTempInfoDialogLambda3.INSTANCE);

  private static Function2 lambda4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1917497478, false, SleepSkinTempInfoDialogLambda4.INSTANCE);

  /**
   * Shows page one again, like lambda1, and has no getter in this class.
   */
  private static Function2 lambda5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1399569120, false, SleepSkinTempInfoDialogLambda5.INSTANCE);

  /** @return lambda1 */
  public final Function2 getLambda1() {
    return lambda1;
  }

  /** @return lambda2 */
  public final Function2 getLambda2() {
    return lambda2;
  }

  /** @return lambda3 */
  public final Function2 getLambda3() {
    return lambda3;
  }

  /** @return lambda4 */
  public final Function2 getLambda4() {
    return lambda4;
  }
}
