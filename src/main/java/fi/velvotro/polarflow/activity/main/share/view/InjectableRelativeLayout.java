package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import di.ShareHrDataViewEntryPoint;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/** RelativeLayout base that injects ShareHrDataView when it is created */
abstract class InjectableRelativeLayout extends RelativeLayout implements dagger.hilt.internal.GeneratedComponentManager {
  private ViewComponentManager component;
  private boolean injected = false;

  InjectableRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      if (!isInEditMode()) {
        inject();
      }
  }

  /**
   * Builds the component manager on first call; it is not thread-safe, so use it from the UI
   * thread.
   */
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
   * The flag stops a second injection if inject is called again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ShareHrDataViewEntryPoint) generatedComponent()).injectShareHrDataView((ShareHrDataView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
