/*
 * Shows a full-screen introduction page that slides up from the bottom and has no toolbar. The
 * button and the back key both close it through one method, so the slide-down exit animation is
 * the same either way.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.os.Bundle;
import android.view.View;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.activity.BaseActivity;

public class LesMillsIntroductionActivity extends BaseActivity {
    /**
     * No members of its own: only BaseActivity's are injected.
     */
    @Override
    protected void inject() {
        ((ActivityInjector) generatedComponent()).injectMembers(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.static_anim);
        setContentView(R.layout.les_mills_introduction);
        findViewById(R.id.les_mills_intro_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // Must come right after finish(), so the override applies to the closing transition: this
        // screen slides out downward while the one beneath stays still.
        overridePendingTransition(R.anim.static_anim, R.anim.slide_out_bottom);
    }
}
