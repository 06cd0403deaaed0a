/*
 * Triggers dependency injection for FtuActivity as soon as its context exists. The constructor
 * registers a listener that calls inject, which casts the activity to a generated component
 * manager, takes its component as an FtuInjector and injects the activity.
 */
package fi.velvotro.polarflow.activity.main.ftu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

public abstract class FtuBaseActivity extends BaseActivityKotlin {

    private boolean injected = false;

    FtuBaseActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FtuBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes injection happen once, even if inject is called again.
        if (!this.injected) {
            this.injected = true;
            ((FtuInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFtu((FtuActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
