/*
 * Renders an empty composable body that emits no UI. Alertness7DaysVariationLambda3 passes this
 * lambda, through its shared instance, as an argument to timelineWithIndicatorLines.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Alertness7DaysVariationLambda2 implements Function2 {
   public static final Alertness7DaysVariationLambda2 INSTANCE = new Alertness7DaysVariationLambda2();

   public final void render(Composer composer, int changed) {
      // Skips only when changed & 3 equals 2 and the composer is skipping; for example, changed 6
      // may skip, while changed 3 always runs the body.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(733141014, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$Alertness7daysVariationKt.lambda-2.<anonymous> (Alertness7daysVariation.kt:69)");
         }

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
