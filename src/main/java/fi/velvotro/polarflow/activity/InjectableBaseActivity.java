/*
 * Activity base that performs member injection when the context becomes available. It does this by
 * casting itself to a component holder, taking the generated component as an ActivityInjector and
 * passing itself in as a BaseActivity.
 */
package fi.velvotro.polarflow.activity;

import android.content.Context;

abstract class InjectableBaseActivity extends BaseActivityKotlin {

    private boolean injected = false;

    InjectableBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Set before injecting, so a second call to inject() from another listener or subclass
        // does nothing; if the generated component is not an ActivityInjector, the cast throws.
        if (!injected) {
            injected = true;
            ((ActivityInjector)
                    ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectMembers((BaseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
