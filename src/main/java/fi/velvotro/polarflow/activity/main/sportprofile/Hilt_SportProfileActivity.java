/*
 * Package-private Hilt base for the sport-profile activity that injects its dependencies once a
 * context becomes available. The constructor registers the listener. inject obtains the generated
 * component through a cast of this and hands the activity to its injector.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class Hilt_SportProfileActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_SportProfileActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SportProfileActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Later calls return without injecting, so members are set once.
        if (!this.injected) {
            this.injected = true;
            ((SportProfileActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSportProfileActivity((SportProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
