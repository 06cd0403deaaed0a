/*
 * Holds a single composable lambda that wraps NavigationTabBarEmptyContent; it is created once,
 * when the class is first initialised.
 */
package fi.velvotro.polarflow.view.composables;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class NavigationTabBarSingletons {
   public static final NavigationTabBarSingletons INSTANCE = new NavigationTabBarSingletons();

   private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1500700073, false, NavigationTabBarEmptyContent.INSTANCE);

   public final Function2 getLambda1() {
      // Returns that same instance on every call.
      return lambda1;
   }
}
