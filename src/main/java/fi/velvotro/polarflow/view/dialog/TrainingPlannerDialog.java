/*
 * Info dialog for the training planner. It gives BaseInfoDialog its layout and title and fills two
 * readiness circles in that layout, one full and one at 60 percent in grey. When asked for the
 * help page, it opens a web page in a browser.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.view.CircleProgressView;

import kotlin.Unit;

public class TrainingPlannerDialog extends BaseInfoDialog {
    public TrainingPlannerDialog(Context context) {
        super(context);
    }

    private Unit launchIntent(Intent intent) {
        getContext().startActivity(intent);
        return null;
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getLayoutResId() {
        return R.layout.dialog_view_training_planner;
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    int getTitleResId() {
        return R.string.get_ready_to_train_with_polar_training_planner;
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void setupContent() {
        // findViewById returns null if the layout lacks these ids, and the casts require
        // CircleProgressView, so otherwise the calls below throw.
        CircleProgressView readiness1 = (CircleProgressView) findViewById(R.id.first_readiness_progress_view);
        CircleProgressView readiness2 = (CircleProgressView) findViewById(R.id.second_readiness_progress_view);
        readiness1.setCircleProgress(100);
        readiness2.setCircleProgress(60);
        readiness2.setCircleColorResource(R.color.training_planner_grey);
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseInfoDialog
    void openHelpPage() {
        // The VIEW intent is built here but started only inside the callback given to
        // BrowserLauncher, along with the dialog's root view.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://support.vendor.example/en/training-planner?blredir&utm_source=Flow_InApp_Link&utm_medium=app"));
        BrowserLauncher.launchBrowser(binding.getRoot(), () -> this.launchIntent(intent));
    }
}
