/*
 * Adds dependency injection to the registration consents summary screen. The constructor registers
 * a context-available listener whose call runs inject. Inject reaches the generated component
 * through this activity, casts it to RegistrationConsentsSummaryActivityInjector and passes in the
 * activity as RegistrationConsentsSummaryActivity.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.Context;

/**
 * Injects dependencies once the context becomes available; the injected flag keeps repeated calls
 * from injecting twice.
 */
public abstract class Hilt_RegistrationConsentsSummaryActivity extends RegistrationBaseActivity {

    private boolean injected = false;

    /**
     * Registering in the constructor means a subclass cannot skip the listener.
     */
    Hilt_RegistrationConsentsSummaryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so any later call to inject on this
            // instance returns at once.
            injected = true;
            ((RegistrationConsentsSummaryActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectRegistrationConsentsSummaryActivity((RegistrationConsentsSummaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

}
