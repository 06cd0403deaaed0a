/*
 * Injects ShareLinkActivity's dependencies through Hilt. The constructor registers a listener that
 * calls inject() once the activity has a context. inject() then treats this object as a
 * GeneratedComponentManager, casts its component to ShareLinkComponent and passes itself in as a
 * ShareLinkActivity.
 */
package fi.velvotro.polarflow.activity.main.share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_ShareLinkActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ShareLinkActivity() {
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
        // The flag is set before injecting, so any later call does nothing, including a retry
        // after a failure.
        if (!injected) {
            injected = true;
            ((ShareLinkComponent)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((ShareLinkActivity)UnsafeCasts.unsafeCast(this)));
        }
    }
}
