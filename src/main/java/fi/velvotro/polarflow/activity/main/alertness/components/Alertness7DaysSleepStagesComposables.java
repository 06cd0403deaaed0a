/*
 * Holds four composable lambdas. The static initializer builds each one once by wrapping a
 * stateless lambda singleton with a fixed integer key. Getters return these shared instances, so
 * callers reuse them instead of creating new lambdas on every composition.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// Shared composable lambda instances used by Alertness7daysSleepStages
public final class Alertness7DaysSleepStagesComposables {
   public static final Alertness7DaysSleepStagesComposables INSTANCE = new Alertness7DaysSleepStagesComposables();
   private static Function2 lambda1;
   private static Function2 lambda2;
   private static Function2 lambda3;
   private static Function2 lambda4;

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }

   public final Function2 getLambda3() {
      return lambda3;
   }

   public final Function2 getLambda4() {
      return lambda4;
   }

   static {
      // Each key here is the same number the wrapped lambda passes to traceEventStart; for
      // example, 492791833 appears in both places, so change the two together.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(492791833, false, Alertness7DaysSleepStagesLambda1.INSTANCE);
      lambda2 = ComposableLambdaKt.composableLambdaInstance(1747573850, false, Alertness7DaysSleepStagesLambda2.INSTANCE);
      lambda3 = ComposableLambdaKt.composableLambdaInstance(1998540173, false, Alertness7DaysSleepStagesLambda3.INSTANCE);
      lambda4 = ComposableLambdaKt.composableLambdaInstance(41509160, false, Alertness7DaysSleepStagesLambda4.INSTANCE);
   }
}
