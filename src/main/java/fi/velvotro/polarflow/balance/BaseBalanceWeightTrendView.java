/*
 * Injects BalanceWeightTrendView's fields at construction through a lazily created
 * ViewComponentManager, and skips injection when the view is built under layout-editor tools.
 */
package fi.velvotro.polarflow.balance;


import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

abstract class BaseBalanceWeightTrendView extends AppCompatImageView implements dagger.hilt.internal.GeneratedComponentManager {
  private ViewComponentManager componentManager;
  private boolean injected;

  BaseBalanceWeightTrendView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // isInEditMode is true only under design-time tools; there the view is created without
    // injected fields.
    if (!this.isInEditMode()) {
      this.injectComponent();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public final ViewComponentManager getComponentManager() {
    // Created on first use, so generatedComponent and injectComponent share one manager per view.
    // Subclasses can change which manager is used by overriding createComponentManager.
    if (this.componentManager == null) {
      this.componentManager = this.createComponentManager();
    }

    return this.componentManager;
  }

  protected void injectComponent() {
    if (!injected) {
      injected = true;
      ((BalanceWeightTrendView_GeneratedInjector) this.generatedComponent()).injectBalanceWeightTrendView((BalanceWeightTrendView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
