/*
 * Draws the default timeline with indicator lines, unless the composer skips it. The content it
 * passes in is the shared empty lambda2 from Alertness7DaysVariationComposables, so only the
 * timeline and its lines are drawn here. invoke unboxes the arguments and forwards them to render.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysBackgroundKt;
import fi.velvotro.polarflow.models.alertness.TimelineData;

import kotlin.jvm.functions.Function2;

import units.Dimens;

final class Alertness7DaysVariationLambda3 implements Function2 {
   public static final Alertness7DaysVariationLambda3 INSTANCE = new Alertness7DaysVariationLambda3();

   public final void render(Composer composer, int changed) {
      // Skips only when changed & 3 equals 2 and the composer is skipping; for example, changed 2
      // may skip, while changed 1 always draws.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1873092623, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$Alertness7daysVariationKt.lambda-3.<anonymous> (Alertness7daysVariation.kt:66)");
         }

         // Pads the modifier by Dimens.dp(2) horizontally, passes the default timeline, null for
         // the third argument and the empty lambda2 as the fourth. The shared instance is read at
         // render time, so the lambda2 built in the static initializer is the one used.
         Alertness7DaysBackgroundKt.timelineWithIndicatorLines(PaddingKt.padding(Modifier.Companion, Dimens.dp(2), 0.0F, 2, null), Alertness7daysVariationKt.getDefaultTimeline(), null, Alertness7DaysVariationComposables.INSTANCE.getLambda2(), composer, TimelineData.$stable << 3 | 0xc06, 4);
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
