/*
 * Renders an empty composable body: it either skips its group or only opens and closes a trace
 * event, emitting no UI. invoke unboxes the arguments and forwards them to render.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class Alertness7DaysVariationLambda1 implements Function2 {
   public static final Alertness7DaysVariationLambda1 INSTANCE = new Alertness7DaysVariationLambda1();

   public final void render(Composer composer, int changed) {
      // Skips only when changed & 3 equals 2 and the composer is skipping; for example, changed 2
      // may skip, while changed 0 always runs the body.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1628771892, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$Alertness7daysVariationKt.lambda-1.<anonymous> (Alertness7daysVariation.kt:51)");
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
