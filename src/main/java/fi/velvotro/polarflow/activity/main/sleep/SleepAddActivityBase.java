/*
 * Wires dependency injection into the sleep-add activity. The constructor registers a listener
 * that calls inject once the activity has a context. inject then takes the generated component
 * from this activity and hands it the instance as a SleepAddActivity.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class SleepAddActivityBase extends BaseActivity {
    private boolean injected = false;

    SleepAddActivityBase() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SleepAddActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag keeps injection to a single run even if inject is reached again.
        if (!this.injected) {
            this.injected = true;
            ((SleepAddActivityComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSleepAddActivity((SleepAddActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
