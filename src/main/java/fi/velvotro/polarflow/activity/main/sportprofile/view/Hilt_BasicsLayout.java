/*
 * Injects BasicsLayout's dependencies from a Hilt view component, whichever constructor runs. Each
 * constructor skips injection in edit mode, when the view is drawn by layout tooling rather than a
 * running app. inject casts this to BasicsLayout, so only that subclass may extend this class.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of BasicsLayout that injects its dependencies when constructed.
 */
abstract class Hilt_BasicsLayout extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;
  private boolean injected;

  // Same as View(Context)
  Hilt_BasicsLayout(Context context) {
    super(context);

    if (!isInEditMode()) {
      inject();
    }
  }

  // Same as View(Context, AttributeSet)
  Hilt_BasicsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (!isInEditMode()) {
      inject();
    }
  }

  // Same as View(Context, AttributeSet, int)
  Hilt_BasicsLayout(Context context, AttributeSet attrs, int defaultStyle) {
    super(context, attrs, defaultStyle);

    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * The injected flag makes repeated calls inject at most once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BasicsLayout_GeneratedInjector) generatedComponent()).injectBasicsLayout(UnsafeCasts.<BasicsLayout>unsafeCast(this));
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    // The manager is created on first request and cached, so every generatedComponent call uses
    // the same one.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
