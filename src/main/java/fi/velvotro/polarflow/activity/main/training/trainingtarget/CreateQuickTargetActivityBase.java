/*
 * Hooks Hilt field injection into the quick target creation activity. The constructor registers a
 * listener that calls inject() once the activity has a context. inject() casts this activity to
 * the generated component manager and injects it as CreateQuickTargetActivity.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import fi.velvotro.polarflow.activity.BaseActivity;

abstract class CreateQuickTargetActivityBase extends BaseActivity {
    private boolean injected = false;

    CreateQuickTargetActivityBase() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ctx) {
                CreateQuickTargetActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes later calls do nothing, whether they come from the listener or elsewhere,
        // so injection runs only once.
        if (!this.injected) {
            this.injected = true;
            ((CreateQuickTargetActivity_GeneratedInjector)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateQuickTargetActivity((CreateQuickTargetActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
