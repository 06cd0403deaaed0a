package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import n5.j_2;

import app.preconditions.c_2;
import app.preconditions.e_2;

import injection.CardioLoadBuildupDayGraphGeneratedInjector;

abstract class InjectableView extends View implements c_2 {
    private boolean injected;
    private j_2 componentManager;

    InjectableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Injection is skipped in the layout editor preview, where no component exists.
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public final j_2 getComponentManager() {
        // The component manager is created lazily on first use and then reused for this view.
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    protected j_2 createComponentManager() {
        return new j_2(this, false);
    }

    protected void inject() {
        // The flag keeps repeated inject calls from injecting the graph twice.
        if (!this.injected) {
            this.injected = true;
            ((CardioLoadBuildupDayGraphGeneratedInjector) generatedComponent()).injectCardioLoadBuildupDayGraph((CardioLoadBuildupDayGraph) e_2.a(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
