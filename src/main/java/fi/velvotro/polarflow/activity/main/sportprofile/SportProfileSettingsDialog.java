/*
 * Shows a full-screen bottom panel with a title and option rows, and records which option the user
 * tapped. Tapping an option stores its view id and dismisses at once. Tapping the panel itself or
 * pressing back plays the hide animation, and the end listener attached in onStart then dismisses
 * the dialog. Callers read the stored id through getResult after dismissal, where -1 means no
 * option was chosen.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.WindowInsetsHelper;

class SportProfileSettingsDialog extends Dialog {
    public static final String TAG = "SportProfileSettingsDialog";

    private final Animation mShowDialogAnimation;
    private final Animation mHideDialogAnimation;

    View panelView;

    TextView titleView;

    View optionView;

    View secondOptionView;

    /**
     * Stays -1 when the dialog closes through the panel or a back press.
     */
    private int mResult = -1;

    SportProfileSettingsDialog(Context context, String title, boolean showPreInstalledOption) {
        super(context, R.style.FullScreenDialog);
        mShowDialogAnimation = AnimationUtils.loadAnimation(context, R.anim.show_bottom_in);
        mHideDialogAnimation = AnimationUtils.loadAnimation(context, R.anim.hide_bottom_out);

        setContentView(R.layout.sport_profile_settings_panel);
        panelView = findViewById(R.id.sports_setting_panel);
        WindowInsetsHelper.applyInsetsAsMargins(panelView, false, true);
        titleView = (TextView) findViewById(R.id.sport_settings_panel_title);
        optionView = findViewById(R.id.sport_profile_menu_preinstalled_sports);
        secondOptionView = findViewById(R.id.sport_profile_menu_my_sports);

        findViewById(R.id.my_sports_add).setOnClickListener(this::onOptionClicked);
        findViewById(R.id.sport_profile_menu_preinstalled_sports).setOnClickListener(this::onOptionClicked);
        panelView.setOnClickListener(this::onOptionClicked);

        titleView.setText(title);
        // When pre-installed sports are not offered, the first option stops responding to taps and
        // both option rows are dimmed to 20% opacity.
        if (!showPreInstalledOption) {
            optionView.setOnClickListener(null);
            optionView.setClickable(false);
            optionView.setAlpha(0.2f);
            secondOptionView.setAlpha(0.2f);
        }
    }

    void onOptionClicked(View view) {
        if (view.equals(panelView)) {
            view.startAnimation(mHideDialogAnimation);
            return;
        }
        mResult = view.getId();
        dismiss();
    }

    protected int getResult() {
        return mResult;
    }

    @Override
    public void onBackPressed() {
        // Routes back through the panel click, so the dialog animates out instead of closing
        // instantly.
        panelView.performClick();
    }

    @Override
    public void onStart() {
        Logger.debug(TAG, "onStart()");
        super.onStart();
        panelView.startAnimation(mShowDialogAnimation);
        // Dismissal after a panel tap depends on this listener, so the hide path only closes the
        // dialog once onStart has run.
        mHideDialogAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
    }
}
