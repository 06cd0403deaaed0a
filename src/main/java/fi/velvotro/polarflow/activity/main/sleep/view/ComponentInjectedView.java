package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import n5.j_2;

abstract class ComponentInjectedView extends View implements p5.c_2 {
    private j_2 componentManager;
    private boolean injected;

    ComponentInjectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection is skipped in the layout editor, where no component graph exists.
        if(!isInEditMode()) {
            inject();
        }
    }

    public final j_2 getComponentManager() {
        if(componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected j_2 createComponentManager() {
        return new j_2(this, false);
    }

    protected void inject() {
        // The flag keeps injection to one time even if subclasses call inject again.
        if(!injected) {
            injected = true;
            ((SleepGraphViewInjector) generatedComponent()).injectView(((SleepSummaryGraphView) p5.e_2.a(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
