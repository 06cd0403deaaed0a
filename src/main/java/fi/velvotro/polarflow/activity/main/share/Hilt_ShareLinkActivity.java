package fi.velvotro.polarflow.activity.main.share;

import android.content.Context;

import contextaware.ContextAvailableListener;
import hilt.ComponentHolder;
import hilt.ComponentLocator;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Injects dependencies once, when a context becomes available. The flag stops a second injection
 * if inject() is also called from another path.
 */
public abstract class Hilt_ShareLinkActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ShareLinkActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so a re-entrant call during injection does nothing.
        if (!injected) {
            injected = true;
            ((ShareLinkComponent)((ComponentHolder) ComponentLocator.cast(this)).generatedComponent()).inject(((ShareLinkActivity)ComponentLocator.cast(this)));
        }
    }
}
