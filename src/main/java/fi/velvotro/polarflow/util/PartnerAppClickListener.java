/*
 * Click listener that holds a partner app, the host activity, a label, a dialog flag and an
 * intent. On each click it hands all of them, plus the clicked view, to
 * PartnerLauncher.openSecondaryPartner.
 */
package fi.velvotro.polarflow.util;

import android.content.Intent;
import android.view.View;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.models.partners.PartnerApp;

public final class PartnerAppClickListener implements View.OnClickListener {
    /**
     * Public and final, set once in the constructor and read unchanged on every click.
     */
    public final PartnerApp partnerApp;
    public final BaseActivity activity;
    public final String label;
    public final boolean showDialog;
    public final Intent intent;

    public PartnerAppClickListener(PartnerApp partnerApp, BaseActivity activity, String label, boolean showDialog, Intent intent) {
        this.partnerApp = partnerApp;
        this.activity = activity;
        this.label = label;
        this.showDialog = showDialog;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        PartnerLauncher.openSecondaryPartner(this.partnerApp, this.activity, this.label, this.showDialog, this.intent, view);
    }
}
