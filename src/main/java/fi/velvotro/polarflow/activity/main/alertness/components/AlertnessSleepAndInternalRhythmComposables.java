/*
 * Holds two composable lambdas. The static initializer builds each one once from a stateless
 * lambda singleton and a fixed key, and the getters return these shared instances.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// Shared composable lambda instances used by AlertnessSleepAndInternalRhythm
public final class AlertnessSleepAndInternalRhythmComposables {
   public static final AlertnessSleepAndInternalRhythmComposables INSTANCE = new AlertnessSleepAndInternalRhythmComposables();
   private static Function2 lambda1;
   private static Function2 lambda2;

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }

   static {
      // Each key matches the number the wrapped lambda passes to traceEventStart, so change the
      // two together.
      lambda1 = ComposableLambdaKt.composableLambdaInstance(-334122452, false, AlertnessSleepAndInternalRhythmLambda1.INSTANCE);
      lambda2 = ComposableLambdaKt.composableLambdaInstance(1323544943, false, AlertnessSleepAndInternalRhythmLambda2.INSTANCE);
   }
}
