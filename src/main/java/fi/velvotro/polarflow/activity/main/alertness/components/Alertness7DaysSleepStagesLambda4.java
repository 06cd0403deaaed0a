/*
 * Renders the empty sleep row: unless it skips, it calls emptySleepRow between a trace start and a
 * trace end. invoke unboxes the arguments and forwards them to render.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Alertness7DaysSleepStagesLambda4 implements Function2 {
   public static final Alertness7DaysSleepStagesLambda4 INSTANCE = new Alertness7DaysSleepStagesLambda4();

   public final void render(Composer composer, int changed) {
      // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
      // example, changed 3 gives 3 & 3 = 3, so the row is drawn.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(41509160, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$Alertness7daysSleepStagesKt.lambda-4.<anonymous> (Alertness7daysSleepStages.kt:169)");
         }

         Alertness7daysSleepStagesKt.emptySleepRow(composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Casts the arguments to Composer and Number and always returns Unit.INSTANCE.
      this.render((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
