/*
 * Adds Hilt field injection to the training target pager activity. The constructor registers a
 * context-available listener, and when the context arrives it calls inject(), which injects this
 * activity as TrainingTargetPagerActivity through the generated component.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;


import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import fi.velvotro.polarflow.activity.BaseActivity;

abstract class TrainingTargetPagerActivityBase extends BaseActivity {
    private boolean injected = false;

    TrainingTargetPagerActivityBase() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TrainingTargetPagerActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Setting the flag before injecting keeps repeat calls from injecting the members a second
        // time.
        if (!this.injected) {
            this.injected = true;
            ((TrainingTargetPagerActivityInjector)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrainingTargetPagerActivity((TrainingTargetPagerActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
