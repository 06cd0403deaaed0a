/*
 * Renders the forecast description, unless the composer skips it. It calls four description
 * composables one after another between a trace start and a trace end. invoke unboxes the
 * arguments and forwards them to render.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ForecastDescriptionLambda1 implements Function2 {
   public static final ForecastDescriptionLambda1 INSTANCE = new ForecastDescriptionLambda1();

   public final void render(Composer composer, int changed) {
      // Skips only when changed & 3 equals 2 and the composer is skipping; for example, changed 2
      // may skip, while changed 1 always renders the four sections.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1403270422, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$ForecastDescriptionKt.lambda-1.<anonymous> (ForecastDescription.kt:28)");
         }

         // The four calls emit in this order, so reordering them reorders the sections. Each call
         // passes null as its first argument and the same integers 0 and 1 after the composer.
         ForecastDescriptionKt.BoostLevels(null, composer, 0, 1);
         ForecastDescriptionKt.SleepDescription(null, composer, 0, 1);
         ForecastDescriptionKt.SleepGate(null, composer, 0, 1);
         ForecastDescriptionKt.SleepWindowDescription(null, composer, 0, 1);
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
