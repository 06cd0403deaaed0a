package fi.velvotro.polarflow.activity.main.share.view;

import di.ShareHrZoneDiagramEntryPoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/** View base that injects ShareHrZoneDiagram when it is created */
abstract class InjectableView extends View implements dagger.hilt.internal.GeneratedComponentManager {
  private ViewComponentManager component;
  private boolean injected = false;

  InjectableView(Context context, AttributeSet attrs) {
      super(context, attrs);
      if (!isInEditMode()) {
        inject();
      }
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  /** Returns the component manager, creating it on first use. */
  public final ViewComponentManager getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  /** Creates a new component manager for this view. */
  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
  }

  /**
   * The flag keeps injection to a single run per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShareHrZoneDiagramEntryPoint) generatedComponent()).injectShareHrZoneDiagram((ShareHrZoneDiagram) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
