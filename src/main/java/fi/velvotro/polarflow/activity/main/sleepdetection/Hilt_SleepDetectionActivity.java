/*
 * Hilt base activity that injects its dependencies once a context becomes available. The
 * constructor registers the listener. inject casts this to a generated component manager, fetches
 * its component and passes the activity to the generated injector.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_SleepDetectionActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_SleepDetectionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SleepDetectionActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Later calls to inject do nothing, so members are set only once.
        if (!this.injected) {
            this.injected = true;
            ((SleepDetectionActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSleepDetectionActivity((SleepDetectionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
