/*
 * Injects a SleepSummaryGraphView through a Hilt ViewComponentManager that is created lazily and
 * cached on first use. The constructor calls inject(), and the component is obtained from
 * generatedComponent() and used as a SleepGraphViewInjector. The injected flag makes any further
 * inject() call do nothing. Injection is skipped while a layout editor preview renders the view.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;

abstract class ComponentInjectedView extends View implements dagger.hilt.internal.GeneratedComponentManager {
    private ViewComponentManager componentManager;
    private boolean injected;

    ComponentInjectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            inject();
        }
    }

    public final ViewComponentManager getComponentManager() {
        if(componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        // The flag is set before injecting, so a second or re-entrant call never injects twice.
        if(!injected) {
            injected = true;
            ((SleepGraphViewInjector) generatedComponent()).injectView(((SleepSummaryGraphView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
