/*
 * Base RecyclerView that injects TrainingDisplaysRecyclerView through Hilt during construction,
 * using a ViewComponentManager created on first use. Every constructor injects unless the view is
 * in edit mode, where layout tools build views outside the running app.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_TrainingDisplaysRecyclerView extends RecyclerView implements GeneratedComponentManagerHolder {
    /**
     * Null until viewComponentManager first runs; a constructor's call to inject triggers that
     * through generatedComponent.
     */
    private ViewComponentManager componentManager;
    private boolean injected = false;

    Hilt_TrainingDisplaysRecyclerView(Context context) {
        super(context);
        if (!isInEditMode()) {
            inject();
        }
    }

    Hilt_TrainingDisplaysRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    Hilt_TrainingDisplaysRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        if (!isInEditMode()) {
            inject();
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return viewComponentManager();
    }

    public final ViewComponentManager viewComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    /**
     * Protected so that a subclass can supply a different manager. It runs at most once per view
     * because viewComponentManager caches the result.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return viewComponentManager().generatedComponent();
    }

    /**
     * Only one constructor body runs per object, but inject is protected and can be called again,
     * so the flag keeps the injection to one run.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((TrainingDisplaysRecyclerView_GeneratedInjector) generatedComponent()).injectTrainingDisplaysRecyclerView((TrainingDisplaysRecyclerView) UnsafeCasts.unsafeCast(this));
        }
    }
}
