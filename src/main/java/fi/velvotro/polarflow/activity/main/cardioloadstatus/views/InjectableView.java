/*
 * Performs Hilt member injection for a view: the constructor injects once unless the view is shown
 * in a layout editor, asking the lazily created component manager for its generated component and
 * passing the view to the CardioLoadBuildupDayGraph injector. The cast in inject assumes the
 * instance is a CardioLoadBuildupDayGraph.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.CardioLoadBuildupDayGraphGeneratedInjector;

abstract class InjectableView extends View implements GeneratedComponentManager {
    private boolean injected;
    private ViewComponentManager componentManager;

    InjectableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so any later call does nothing.
            this.injected = true;
            ((CardioLoadBuildupDayGraphGeneratedInjector) generatedComponent()).injectCardioLoadBuildupDayGraph((CardioLoadBuildupDayGraph) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
