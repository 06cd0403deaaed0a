/*
 * Injects SensorDeviceUpdateActivity's members through Hilt: the constructor registers a
 * context-available listener, and once the activity has a context the listener calls inject, which
 * fetches the activity's component and hands the activity to injectSensorDeviceUpdate.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class SensorDeviceUpdateActivityBase extends BaseActivity {
    private boolean injected = false;

    SensorDeviceUpdateActivityBase() {
        initializeInjection();
    }

    private void initializeInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SensorDeviceUpdateActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag keeps injection to one run even if inject is called again; the casts below need
        // this object to be both a GeneratedComponentManager and a SensorDeviceUpdateActivity.
        if (!this.injected) {
            this.injected = true;
            ((SensorDeviceUpdateInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSensorDeviceUpdate((SensorDeviceUpdateActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
