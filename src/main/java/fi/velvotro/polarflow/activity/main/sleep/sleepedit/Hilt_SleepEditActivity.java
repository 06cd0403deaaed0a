/*
 * Injects SleepEditActivity's members once, as soon as the activity has a context. The constructor
 * registers a context-available listener that calls inject(), which casts this activity to
 * GeneratedComponentManager, takes its component as a SleepEditActivityComponent and hands the
 * activity to injectActivity.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_SleepEditActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_SleepEditActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns any later inject() call into a no-op.
        if (!injected) {
            injected = true;
            ((SleepEditActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SleepEditActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
