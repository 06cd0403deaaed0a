/*
 * Holds three composable lambdas. The static initializer builds each one once from a stateless
 * lambda singleton and a fixed key, and the getters return these shared instances. Lambda3 reads
 * lambda2 from here as content.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// Shared composable lambda instances used by Alertness7daysVariation
public final class Alertness7DaysVariationComposables {
   public static final Alertness7DaysVariationComposables INSTANCE = new Alertness7DaysVariationComposables();
   private static Function2 lambda1;
   private static Function2 lambda2;
   private static Function2 lambda3;

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }

   public final Function2 getLambda3() {
      return lambda3;
   }

   static {
      // Each key matches the number the wrapped lambda passes to traceEventStart, so change the
      // two together.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-1628771892, false, Alertness7DaysVariationLambda1.INSTANCE);
      lambda2 = ComposableLambdaKt.composableLambdaInstance(733141014, false, Alertness7DaysVariationLambda2.INSTANCE);
      lambda3 = ComposableLambdaKt.composableLambdaInstance(1873092623, false, Alertness7DaysVariationLambda3.INSTANCE);
   }
}
