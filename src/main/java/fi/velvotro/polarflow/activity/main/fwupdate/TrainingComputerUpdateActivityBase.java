/*
 * Injects TrainingComputerUpdateActivity's members through Hilt: a context-available listener
 * added in the constructor calls inject once the activity has a context, and inject passes the
 * activity to onUpdate on the component cast to TrainingComputerUpdateActivity_GeneratedInjector.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class TrainingComputerUpdateActivityBase extends BaseActivity {
    private boolean injected = false;

    TrainingComputerUpdateActivityBase() {
        initializeInjection();
    }

    private void initializeInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TrainingComputerUpdateActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Guarded so a repeat call to inject does nothing; the casts throw ClassCastException
        // unless this object is both a GeneratedComponentManager and a
        // TrainingComputerUpdateActivity.
        if (!this.injected) {
            this.injected = true;
            ((TrainingComputerUpdateActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).onUpdate((TrainingComputerUpdateActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
