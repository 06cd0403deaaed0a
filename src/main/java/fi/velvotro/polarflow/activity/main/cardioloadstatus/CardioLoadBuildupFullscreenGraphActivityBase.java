/*
 * Injects the fullscreen graph activity once through its generated component. Injection runs when
 * the activity's context becomes available, and the cast to
 * CardioLoadBuildupFullscreenGraphActivity means subclasses must be that type.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class CardioLoadBuildupFullscreenGraphActivityBase extends BaseActivity {
    private boolean injected = false;

    CardioLoadBuildupFullscreenGraphActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added in the constructor so injection happens as soon as the context is available during
        // creation.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes any repeated call a no-op after the first injection.
        if (!injected) {
            injected = true;
            ((CardioLoadBuildupFullscreenGraphActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CardioLoadBuildupFullscreenGraphActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
