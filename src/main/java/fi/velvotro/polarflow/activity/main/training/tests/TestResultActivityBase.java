/*
 * Hooks TestResultActivity into Hilt injection. The constructor registers a context-available
 * listener, and that listener calls inject(). inject() looks up the activity's component and
 * injects its members once, guarded by a flag.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class TestResultActivityBase extends BaseActivity {
    /**
     * Becomes true on the first inject() call, so the listener or any other caller injects only
     * once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    TestResultActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override // androidx.activity.contextaware.OnContextAvailableListener
                    public void onContextAvailable(Context context) {
                        TestResultActivityBase.this.inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated call does nothing, even after a
            // failed attempt.
            this.injected = true;
            ((TestResultActivityInjector) ((GeneratedComponentManager) IdentityHelper.identity(this)).generatedComponent()).inject((TestResultActivity) IdentityHelper.identity(this));
        }
    }
}
