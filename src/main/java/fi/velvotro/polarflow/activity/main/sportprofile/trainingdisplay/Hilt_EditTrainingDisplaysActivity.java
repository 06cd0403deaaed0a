/*
 * Base activity that delays Hilt injection of EditTrainingDisplaysActivity until its context is
 * available, by registering a listener in the constructor. The injected flag stops a repeated
 * callback or a direct inject call from injecting twice.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import fi.velvotro.polarflow.activity.main.sportprofile.EditSettingBaseActivity;

abstract class Hilt_EditTrainingDisplaysActivity extends EditSettingBaseActivity {
    private boolean injected = false;

    Hilt_EditTrainingDisplaysActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection cannot run in the constructor itself because the context it needs does not
        // exist yet; the listener moves it to the point where the context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EditTrainingDisplaysActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EditTrainingDisplaysActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditTrainingDisplaysActivity((EditTrainingDisplaysActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
