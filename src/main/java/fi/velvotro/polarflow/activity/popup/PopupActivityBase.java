/*
 * Adds Hilt field injection to the popup activity. A context-available listener registered in the
 * constructor calls inject, which passes this, cast to PopupActivity, to the generated component's
 * PopupActivityInjector. The injected flag keeps injection to one run.
 */
package fi.velvotro.polarflow.activity.popup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class PopupActivityBase extends BaseActivity {
    private boolean injected = false;

    PopupActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection runs from this callback, once the activity has a context, not directly in the
        // constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PopupActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PopupActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PopupActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
