/*
 * Composable content for the navigation tab bar that draws nothing and, while tracing is on, only
 * opens and closes a trace event.
 */
package fi.velvotro.polarflow.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content without any UI; it only records trace events.
 */
final class NavigationTabBarEmptyContent implements Function2 {
   /**
    * One shared instance, since the content holds no state.
    */
   public static final NavigationTabBarEmptyContent INSTANCE = new NavigationTabBarEmptyContent();

   public final void content(Composer composer, int changed) {
      // Skips only when the low two bits of changed equal 2 and the composer allows skipping:
      // changed 2 gives 2 & 3 = 2 and skips, while changed 3 gives 3 and runs the body.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // Uses the same integer key that NavigationTabBarSingletons registers this content
            // under.
            ComposerKt.traceEventStart(1500700073, changed, -1,
                  "fi.velvotro.polarflow.view.composables.ComposableSingletons$NavigationTabBarKt.lambda-1.<anonymous> (NavigationTabBar.kt:40)");
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument must be a Number, or the cast throws ClassCastException.
      content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
