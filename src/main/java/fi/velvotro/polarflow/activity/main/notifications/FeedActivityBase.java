/*
 * Runs field injection for FeedActivity through the Hilt generated component. The constructor
 * registers a context-available listener that calls inject. inject casts this activity to the
 * component and hands it, as FeedActivity, to FeedActivityInjector.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects FeedActivity once, when its context becomes available.
 */
abstract class FeedActivityBase extends BaseActivity {
    /**
     * Makes inject run only once, whichever caller reaches it second.
     */
    private boolean injected = false;

    FeedActivityBase() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FeedActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a nested call returns at once.
            this.injected = true;
            ((FeedActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FeedActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
