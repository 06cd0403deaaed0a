/*
 * A ViewPagerInfoDialog subclass with the current training load title, the same help web page as
 * TrainingLoadInfoDialog and two page layouts.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;

import fi.velvotro.polarflow.R;

public class TrainingLoadShortInfoDialog extends ViewPagerInfoDialog {
    public TrainingLoadShortInfoDialog(Context context) {
        super(context);
    }

    @Override
    int getTitleResId() {
        return R.string.training_load_info_title_current;
    }

    @Override
    public String getInfoUrl() {
        return "https://help.vendor.example/en/training-load-pro?blredir&utm_source=App_InApp_Link&utm_medium=app";
    }

    @Override
    public int[] getPageLayouts() {
        // These two raw ids are the final two of TrainingLoadInfoDialog's five, so this dialog
        // shows only those pages.
        return new int[] { 2131558749, 2131558751 };
    }
}
