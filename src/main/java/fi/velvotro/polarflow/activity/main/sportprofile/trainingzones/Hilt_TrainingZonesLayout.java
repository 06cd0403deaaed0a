/*
 * LinearLayout base for TrainingZonesLayout that injects the view's fields from each of its three
 * constructors. Injection is skipped when isInEditMode reports a layout editor preview, so the
 * view stays uninjected there. The component comes from a lazily created, cached
 * ViewComponentManager and is cast to TrainingZonesLayout_GeneratedInjector; the injected flag
 * limits injection to one run.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_TrainingZonesLayout extends LinearLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_TrainingZonesLayout(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_TrainingZonesLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_TrainingZonesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  public ViewComponentManager componentManager() {
    return getComponentManager();
  }

  public final ViewComponentManager getComponentManager() {
    // Created on first request and reused afterwards, so every caller sees the same manager and
    // component.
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
    return getComponentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can override it; the flag makes any second call a no-op.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrainingZonesLayout_GeneratedInjector) this.generatedComponent()).injectTrainingZonesLayout(((TrainingZonesLayout) UnsafeCasts.unsafeCast(this)));
    }
  }
}
