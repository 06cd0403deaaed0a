/*
 * Base View that gets its dependencies through Hilt. The constructor injects unless in edit mode:
 * the lazily created ViewComponentManager supplies a generated component that is cast to
 * TrainingAnalysisGraphInjector, and that component's onGraphAnalysed receives this view as a
 * TrainingAnalysisGraph. The injected flag makes repeated inject calls do nothing.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * View class which supports Hilt dependency injection.
 */
abstract class ComponentView extends View implements GeneratedComponentManager {
  private ViewComponentManager component;
  private boolean injected;

  ComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (!isInEditMode()) {
      inject();
    }
  }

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
      // The generated component must implement TrainingAnalysisGraphInjector, or this cast fails at
      // runtime.
      TrainingAnalysisGraphInjector injector = (TrainingAnalysisGraphInjector)generatedComponent();
      // Fails with ClassCastException unless the concrete subclass is a TrainingAnalysisGraph.
      injector.onGraphAnalysed((TrainingAnalysisGraph) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }
}
