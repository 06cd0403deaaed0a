/*
 * Dependency-injection base for CircleProgressView. It lazily creates a ViewComponentManager, gets
 * the generated component from it, and uses that component as a CircleProgressViewInjector to
 * inject the view from the constructor. In edit mode, as in layout previews, injection is skipped.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import fi.velvotro.polarflow.view.CircleProgressView;

abstract class CircleProgressViewBase extends PercentRelativeLayout implements GeneratedComponentManager {
    private ViewComponentManager componentManager;
    private boolean injected;

    CircleProgressViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.injectOnce();
        }

    }

    /**
     * Creates the manager on first use and returns the same instance afterwards.
     */
    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void injectOnce() {
        // The flag makes injection happen at most once, even if injectOnce is called again later.
        if (!this.injected) {
            this.injected = true;
            ((CircleProgressViewInjector)this.generatedComponent()).inject((CircleProgressView) IdentityHelper.identity(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

}
