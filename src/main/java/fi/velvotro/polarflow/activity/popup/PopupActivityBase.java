package fi.velvotro.polarflow.activity.popup;

import android.content.Context;

import app.context.b_2;

import fi.velvotro.polarflow.activity.BaseActivity;

import app.preconditions.c_2;
import app.preconditions.e_2;

/**
 * Injects PopupActivity once, when its context becomes available.
 */
abstract class PopupActivityBase extends BaseActivity {
    private boolean injected = false;

    PopupActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered during construction so the callback fires on the first context.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                PopupActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag keeps injection to a single run per instance.
        if (!this.injected) {
            this.injected = true;
            ((PopupActivityInjector) ((c_2) e_2.a(this)).generatedComponent()).inject((PopupActivity) e_2.a(this));
        }
    }
}
