/*
 * Holds one composable lambda, built once in the static initializer from a stateless singleton and
 * a fixed key, and returned by getLambda1.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// Shared composable lambda instance used by ForecastDescription
public final class ForecastDescriptionComposables {
   public static final ForecastDescriptionComposables INSTANCE = new ForecastDescriptionComposables();
   private static Function2 lambda1;

   public final Function2 getLambda1() {
      return lambda1;
   }

   static {
      // The key equals the number ForecastDescriptionLambda1 passes to traceEventStart, so change
      // the two together.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-1403270422, false, ForecastDescriptionLambda1.INSTANCE);
   }
}
