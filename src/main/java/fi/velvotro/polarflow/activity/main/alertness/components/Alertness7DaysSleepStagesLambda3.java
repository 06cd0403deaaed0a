/*
 * Renders an empty composable body: it either skips its group or only opens and closes a trace
 * event, emitting no UI. invoke unboxes the arguments and forwards them to render.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Alertness7DaysSleepStagesLambda3 implements Function2 {
   public static final Alertness7DaysSleepStagesLambda3 INSTANCE = new Alertness7DaysSleepStagesLambda3();

   public final void render(Composer composer, int changed) {
      // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
      // example, changed 6 gives 6 & 3 = 2 and may skip, while changed 1 always runs the body.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1998540173, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$Alertness7daysSleepStagesKt.lambda-3.<anonymous> (Alertness7daysSleepStages.kt:58)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Casts the arguments to Composer and Number and always returns Unit.INSTANCE, whatever
      // render did.
      this.render((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
