/*
 * Injects an activity once through its generated component. The injection is hooked to the point
 * where the activity's context becomes available, and the cast to CardioLoadBuildupActivity means
 * subclasses must be that type.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class CardioLoadBuildupActivityBase extends BaseActivity {
    private boolean injected = false;

    CardioLoadBuildupActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available during creation.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // This guard keeps injection to once, even if inject is also called from elsewhere.
        if (!injected) {
            injected = true;
            ((CardioLoadBuildupActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CardioLoadBuildupActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
