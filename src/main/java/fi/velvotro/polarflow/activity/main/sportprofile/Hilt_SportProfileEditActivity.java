/*
 * Package-private Hilt base for the sport-profile edit activity that injects its dependencies once
 * a context becomes available. The constructor registers the listener. inject casts this to a
 * generated component manager and passes the activity to the generated injector.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class Hilt_SportProfileEditActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_SportProfileEditActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SportProfileEditActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Set first, so any later call to inject returns without injecting again.
        if (!this.injected) {
            this.injected = true;
            ((SportProfileEditActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSportProfileEditActivity((SportProfileEditActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
