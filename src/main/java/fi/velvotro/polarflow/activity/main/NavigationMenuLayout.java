/*
 * Base view for NavigationMenu that injects its Hilt fields from inside the constructor. Injection
 * looks up the generated component through a lazily created ViewComponentManager, so the first
 * generatedComponent() call creates the manager. Layout previews in edit mode skip injection
 * entirely.
 */
package fi.velvotro.polarflow.activity.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.NavigationMenuComponent;

public abstract class NavigationMenuLayout extends FrameLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  NavigationMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // In edit mode no component is available, so the fields stay unset.
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Returns the view's component manager, creating it on first use.
   */
  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  protected ViewComponentManager createComponentManager() {
    // Runs from the constructor path through inject() and generatedComponent(), so an override
    // executes before subclass field initialisers. Passing false requests no fragment-level
    // bindings for this view.
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting so a repeated call does nothing. The cast requires the component to
      // be a NavigationMenuComponent.
      injected = true;
      ((NavigationMenuComponent) generatedComponent()).injectNavigationMenu( UnsafeCasts.<NavigationMenu>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use and returns the component it holds.
    return getComponentManager().generatedComponent();
  }
}
