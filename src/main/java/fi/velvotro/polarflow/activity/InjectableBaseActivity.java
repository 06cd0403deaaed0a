package fi.velvotro.polarflow.activity;

import android.content.Context;

abstract class InjectableBaseActivity extends BaseActivityKotlin {

    private boolean injected = false;

    InjectableBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns every call after the first into a no-op, so members are injected once per
        // instance even if several callbacks fire.
        if (!injected) {
            injected = true;
            ((ActivityInjector)
                    ((p5.c_2) p5.e_2.a(this)).generatedComponent())
                    .injectMembers((BaseActivity) p5.e_2.a(this));
        }
    }
}
