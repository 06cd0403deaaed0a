/*
 * Renders an empty composable body: when it does not skip, it only opens and closes a trace event
 * and emits no UI. invoke adapts render to the Function2 shape that the composable wrapper calls.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Alertness7DaysSleepStagesLambda1 implements Function2 {
   public static final Alertness7DaysSleepStagesLambda1 INSTANCE = new Alertness7DaysSleepStagesLambda1();

   public final void render(Composer composer, int changed) {
      // skip when the inputs are unchanged and the composer allows skipping
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Reached when changed & 3 is not 2 or the composer is not skipping. For example, changed
         // 0 or 3 always gets here, and changed 2 gets here only if getSkipping is false.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(492791833, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$Alertness7daysSleepStagesKt.lambda-1.<anonymous> (Alertness7daysSleepStages.kt:42)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the second argument through Number. Arguments that are not a Composer and a Number
      // throw ClassCastException.
      this.render((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
