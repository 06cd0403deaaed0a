/*
 * Base LinearLayout that gets its dependencies through Hilt. Outside edit mode the constructor
 * injects once: the generated component of a lazily created ViewComponentManager is cast to
 * TrainingAnalysisHillSplitterViewInjector, and this view is passed to onHillSplitterReady as a
 * TrainingAnalysisHillSplitterView. A boolean flag blocks repeat injection.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * LinearLayout class which supports Hilt dependency injection.
 */
public abstract class ComponentTrainingLinearLayout extends LinearLayout implements GeneratedComponentManager {
  private ViewComponentManager component;
  private boolean injected;

  ComponentTrainingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * Builds the manager on the first call through createComponent, which subclasses may override,
   * and returns the same manager after that.
   */
  public final ViewComponentManager getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the generated component implements
      // TrainingAnalysisHillSplitterViewInjector.
      TrainingAnalysisHillSplitterViewInjector injector = (TrainingAnalysisHillSplitterViewInjector)generatedComponent();
      // This view must really be a TrainingAnalysisHillSplitterView, or this cast throws
      // ClassCastException.
      injector.onHillSplitterReady((TrainingAnalysisHillSplitterView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }
}
