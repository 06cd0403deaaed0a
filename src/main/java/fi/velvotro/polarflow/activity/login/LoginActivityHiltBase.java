/*
 * Injects LoginActivity's dependencies once its context becomes available. The constructor
 * registers a context-available listener that calls inject. inject casts the activity to
 * GeneratedComponentManager, takes its generated component as a LoginActivityInjector and passes
 * the activity in. The injected flag makes later calls do nothing, so each instance is injected at
 * most once.
 */
package fi.velvotro.polarflow.activity.login;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

public abstract class LoginActivityHiltBase extends BaseActivityKotlin {

    private boolean injected = false;

    LoginActivityHiltBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LoginActivityHiltBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LoginActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity((LoginActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
