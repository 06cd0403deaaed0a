/*
 * Gives the authorized web-view activity Hilt field injection. A context-available listener
 * registered in the constructor calls inject, which hands this, cast to AuthorizedWebViewActivity,
 * to the generated component's AuthorizedWebViewActivityInjector.
 */
package fi.velvotro.polarflow.activity.main.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AuthorizedWebViewActivityBase extends BaseActivity {
    private boolean injected = false;

    AuthorizedWebViewActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for this callback, when the activity has a context, rather than running
        // in the constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AuthorizedWebViewActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns any repeated call into a no-op.
        if (!this.injected) {
            this.injected = true;
            ((AuthorizedWebViewActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AuthorizedWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
