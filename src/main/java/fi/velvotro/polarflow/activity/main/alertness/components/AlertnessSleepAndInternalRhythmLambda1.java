/*
 * Draws the timeline hour text, unless the composer skips it, between a trace start and a trace
 * end. The modifier is first offset and then padded from the text baseline. invoke unboxes the
 * arguments and forwards them to render.
 */
package fi.velvotro.polarflow.activity.main.alertness.components;

import androidx.compose.foundation.layout.AlignmentLineKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import fi.velvotro.polarflow.activity.main.alertness.components.utils.Alertness7DaysBackgroundKt;

import kotlin.jvm.functions.Function2;

import units.Dimens;

final class AlertnessSleepAndInternalRhythmLambda1 implements Function2 {
   public static final AlertnessSleepAndInternalRhythmLambda1 INSTANCE = new AlertnessSleepAndInternalRhythmLambda1();

   public final void render(Composer composer, int changed) {
      // Skips only when changed & 3 equals 2 and the composer is skipping; for example, changed 2
      // may skip, while changed 0 always draws the text.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-334122452, changed, -1, "fi.velvotro.polarflow.activity.main.alertness.components.ComposableSingletons$AlertnessSleepAndInternalRhythmKt.lambda-1.<anonymous> (AlertnessSleepAndInternalRhythm.kt:32)");
         }

         // Shifts the modifier by Dimens.dp(8) on the x axis and then adds Dimens.dp(16) of
         // padding measured from the top baseline, chained in that order. The result is passed to
         // timelineHourText with 6 as its changed argument.
         Alertness7DaysBackgroundKt.timelineHourText(AlignmentLineKt.paddingFromBaseline(OffsetKt.offset(Modifier.Companion, Dimens.dp(8), 0.0F, 2, null), Dimens.dp(16), 0.0F, 2, null), composer, 6);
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
