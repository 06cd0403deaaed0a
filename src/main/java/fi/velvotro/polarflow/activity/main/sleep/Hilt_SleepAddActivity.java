/*
 * Injects SleepAddActivity's dependencies once. The constructor adds a context-available listener
 * whose callback runs inject(). inject() gets the component through GeneratedComponentManager,
 * casts it to SleepAddActivityComponent and calls injectSleepAddActivity with this object.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_SleepAddActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_SleepAddActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Setting the flag first makes repeated calls harmless, and a failed injection is not
        // retried.
        if (!injected) {
            injected = true;
            ((SleepAddActivityComponent)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSleepAddActivity(((SleepAddActivity)UnsafeCasts.unsafeCast(this)));
        }
    }
}
