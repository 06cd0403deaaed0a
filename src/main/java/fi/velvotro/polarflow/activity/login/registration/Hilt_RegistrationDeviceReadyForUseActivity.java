/*
 * Injects the registration-device-ready activity's dependencies once a context is available. The
 * constructor registers a listener that calls inject when the context becomes available. inject
 * casts this object to the component manager and passes it to
 * injectRegistrationDeviceReadyForUseActivity. The injected flag lets the injection run only the
 * first time, however often inject is called.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_RegistrationDeviceReadyForUseActivity extends BaseActivity {

    /**
     * Set before the injection call, so a repeated inject call does nothing.
     */
    private boolean injected = false;

    Hilt_RegistrationDeviceReadyForUseActivity() {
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
            injected = true;
            ((RegistrationDeviceReadyForUseActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectRegistrationDeviceReadyForUseActivity((RegistrationDeviceReadyForUseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

}
