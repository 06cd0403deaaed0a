/*
 * Wires the consent-reminder activity to its layout. The constructor looks up the info text and
 * the privacy-setting button by id and stores them in the activity's fields. It also attaches
 * click listeners that forward to privacySettingClicked and signOutClicked. unbind reverses this
 * once, nulling the fields and removing both listeners.
 */
package fi.velvotro.polarflow.activity.main.account.consent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ConsentApprovalReminderActivity_ViewBinding implements Unbinder {
    private ConsentApprovalReminderActivity target;

    /**
     * Kept so unbind can remove the click listener without going through the activity's field,
     * which it nulls first.
     */
    private View privacySettingView;

    private View signOutView;

    public ConsentApprovalReminderActivity_ViewBinding(final ConsentApprovalReminderActivity target, View source) {
        this.target = target;

        View view;
        target.mConsentReminderInfoText = Utils.findRequiredViewAsType(source, R.id.consent_info_text, "field 'mConsentReminderInfoText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.consent_privacy_setting_button, "field 'mConsentReminderButtonText' and method 'privacySettingClicked'");
        target.mConsentReminderButtonText = Utils.castView(view, R.id.consent_privacy_setting_button, "field 'mConsentReminderButtonText'", Button.class);
        privacySettingView = view;
        // ButterKnife's debouncing listener drops a click that follows an accepted one too
        // closely, so a quick double tap opens the privacy settings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacySettingClicked();
            }
        });
        // The sign-out button is bound only for its click, so no activity field is set and
        // signOutView is its only reference here. The lookup throws if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.consent_sign_out_button, "method 'signOutClicked'");
        signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signOutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConsentApprovalReminderActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mConsentReminderInfoText = null;
        target.mConsentReminderButtonText = null;
        privacySettingView.setOnClickListener(null);
        privacySettingView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
